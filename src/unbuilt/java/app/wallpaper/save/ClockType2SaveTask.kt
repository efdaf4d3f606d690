/*
 * Saves the images of a clock-type-2 wallpaper under wallpaperKey and then reports the result to a
 * DownloadCallback. The one method starts a separate async job for each image. Eight jobs save
 * bitmaps held in ClockType2Preview's static fields, one downloads and may rescale a clock
 * preview, and one downloads the thumbnail. It then awaits every job in turn and posts either
 * onDownloadFinished or showDownloadError on the main dispatcher.
 */
package app.wallpaper.save

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import app.wallpaper.graphics.BitmapDecoder
import app.wallpaper.model.Wallpaper
import app.wallpaper.preview.ClockType2Preview
import app.wallpaper.util.FileNameBuilder
import app.wallpaper.util.PrefixedNameBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import presentation.DownloadCallback
import java.net.URL

/**
 * config supplies the name used in every file name and the URLs to download, and wallpaperKey is
 * passed to every ImageSaver.save call.
 */
class ClockType2SaveTask(
    private val context: Context,
    private val config: Wallpaper,
    private val wallpaperKey: String,
    private val exporter: DownloadCallback,
) {

    /**
     * Each async gets its own SupervisorJob, and that job replaces the receiver scope's job as
     * parent. A failing save therefore does not cancel the scope or the sibling jobs; its
     * exception is rethrown only at its await below.
     */
    suspend fun CoroutineScope.saveClockType2WallpaperAndAssets() {

        // Save the bitmaps currently held by the clock preview
        val background =
            async(SupervisorJob()) {
                // When the preview field is null, nothing is written and the job yields an empty
                // string. The next seven jobs follow the same pattern.
                ClockType2Preview.backgroundBitmap?.let { bmp ->
                    ImageSaver.save(
                        context, bmp, FileNameBuilder.build(config.name, "_bg"), wallpaperKey
                    )
                } ?: ""
            }

        val background2 =
            async(SupervisorJob()) {
                ClockType2Preview.dialBitmap?.let { bmp ->
                    ImageSaver.save(
                        context, bmp, FileNameBuilder.build(config.name, "_bg_2"), wallpaperKey
                    )
                } ?: ""
            }


        val minuteHand =
            async(SupervisorJob()) {
                // Go by the bitmap field and suffix here, not the variable name: this job writes
                // hourHandBitmap with the suffix "_sec".
                ClockType2Preview.hourHandBitmap?.let { bmp ->
                    ImageSaver.save(
                        context, bmp, FileNameBuilder.build(config.name, "_sec"), wallpaperKey
                    )
                } ?: ""
            }

        val hourHand =
            async(SupervisorJob()) {
                ClockType2Preview.minuteHandBitmap?.let { bmp ->
                    ImageSaver.save(
                        context, bmp, FileNameBuilder.build(config.name, "_min"), wallpaperKey
                    )
                } ?: ""
            }

        val secondHand =
            async(SupervisorJob()) {
                ClockType2Preview.secondHandBitmap?.let { bmp ->
                    ImageSaver.save(
                        context, bmp, FileNameBuilder.build(config.name, "_hour"), wallpaperKey
                    )
                } ?: ""
            }

        val logoCenter =
            async(SupervisorJob()) {
                ClockType2Preview.logoBitmap?.let { bmp ->
                    ImageSaver.save(
                        context, bmp, FileNameBuilder.build(config.name, "_tick"), wallpaperKey
                    )
                } ?: ""
            }

        val fullShadow =
            async(SupervisorJob()) {
                ClockType2Preview.shadowBitmap?.let { bmp ->
                    ImageSaver.save(
                        context, bmp, FileNameBuilder.build(config.name, "_widget"), wallpaperKey
                    )
                } ?: ""
            }


        val minifyShadow =
            async(SupervisorJob()) {
                ClockType2Preview.frameBitmap?.let { bmp ->
                    ImageSaver.save(
                        context, bmp, FileNameBuilder.build(config.name, "_widget_small"),
                        wallpaperKey,
                    )
                } ?: ""
            }


        val resizeBackgroundPreview =
            async(SupervisorJob()) {
                // hourHandBitmap is used here only as a size reference. If it is 512x512, the
                // image from index 7 of config.urls() is scaled with filtering to 512x512 and
                // saved as "_preview_clock". If it is null, the downloaded image is saved at its
                // decoded size.
                ClockType2Preview.hourHandBitmap?.let { bmp ->
                    // Fetch & resize preview
                    val resizeClockPreview =
                        Bitmap.createScaledBitmap(
                            BitmapDecoder.decode(URL(config.urls()[7])), bmp.width, bmp.height, true
                        )

                    ImageSaver.save(
                        context,
                        resizeClockPreview,
                        PrefixedNameBuilder.build(StringBuilder(), config.name, "_preview_clock"),
                        wallpaperKey,
                    )
                } ?: run {
                    // If there is no instance, it would be fetched from url
                    ImageSaver.save(
                        context,
                        URL(config.urls()[7]).openConnection().getInputStream().use {
                            BitmapFactory.decodeStream(it)
                        },
                        PrefixedNameBuilder.build(StringBuilder(), config.name, "_preview_clock"),
                        wallpaperKey,
                    )
                }
            }

        val wallpaperThumb =
            async(SupervisorJob()) {
                // The thumbnail job does not depend on preview state, so it always makes a network
                // request; any I/O failure surfaces at its await.
                ImageSaver.save(
                    context,
                    URL(config.thumbUrl()).openConnection().getInputStream().use {
                        BitmapFactory.decodeStream(it)
                    },
                    PrefixedNameBuilder.build(StringBuilder(), config.name, "_thumb"),
                    wallpaperKey,
                )
            }


        // The awaits run in sequence, and the first one that throws jumps to the catch. Jobs not
        // yet awaited are not cancelled, because they are detached from this scope, and may keep
        // running afterwards.
        try {
            background2.await()
            minuteHand.await()
            hourHand.await()
            secondHand.await()
            logoCenter.await()
            fullShadow.await()
            minifyShadow.await()
            resizeBackgroundPreview.await()
            wallpaperThumb.await()
            background.await()

            // Both callbacks go through GlobalScope on the main dispatcher, so they can run after
            // this function has returned.
            GlobalScope.launch(Dispatchers.Main) {
                // Notify UI about download finished.
                exporter.onDownloadFinished(config)
            }
        } catch (e: Exception) {
            e.printStackTrace().also { Log.e("SaveWallpaperManager", e.toString()) }
            GlobalScope.launch(Dispatchers.Main) {
                // Notify UI about download error.
                exporter.showDownloadError()
            }
            e.printStackTrace()
        }

        // This line runs on both the success and the error path, because the catch block does not
        // rethrow.
        Log.e("SaveWallpaperManager", "Clock Wallpaper download finished")
    }
}
