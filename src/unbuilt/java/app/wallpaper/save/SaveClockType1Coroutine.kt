/*
 * Writes the pieces of a clock wallpaper as files in a given directory, then tells a callback
 * whether it worked. Each piece is saved in its own async task started from the caller's scope.
 * There are seven bitmaps taken from static properties of ClockType1WallpaperPreview, a clock
 * preview fetched from the wallpaper's seventh URL, and a thumbnail fetched from wallpaper.url().
 * The preview's bitmaps must be set before save runs, and any that are null are skipped.
 */
package app.wallpaper.save

import G7.E0_2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import app.wallpaper.preview.ClockType1WallpaperPreview
import image.BitmapDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import model.Wallpaper
import presentation.DownloadCallback
import java.net.URL

class SaveClockType1Coroutine(
    private val appContext: Context,
    private val wallpaper: Wallpaper,
    private val outputDir: String,
    private val callback: DownloadCallback,
) {

    /**
     * Because this is an extension on CoroutineScope, the nine async tasks run as children of the
     * caller's scope. The callback is launched separately, so it may run after this method
     * returns.
     */
    suspend fun CoroutineScope.save() {
        try {

            // Each bitmap task saves under the wallpaper name plus a suffix. When the preview
            // property is null, let is skipped and no file is written.
            val background = async(E0_2.a()) {
                ClockType1WallpaperPreview.backgroundBitmap?.let {
                    BitmapSaver.save(
                        appContext,
                        it,
                        "${wallpaper.name}_bg",
                        outputDir
                    )
                } ?: ""
            }

            val sec = async(E0_2.a()) {
                // The _sec file is written from hourHandBitmap.
                ClockType1WallpaperPreview.hourHandBitmap?.let {
                    BitmapSaver.save(
                        appContext,
                        it,
                        "${wallpaper.name}_sec",
                        outputDir
                    )
                } ?: ""
            }

            val min = async(E0_2.a()) {
                ClockType1WallpaperPreview.minuteHandBitmap?.let {
                    BitmapSaver.save(
                        appContext,
                        it,
                        "${wallpaper.name}_min",
                        outputDir
                    )
                } ?: ""
            }

            val hour = async(E0_2.a()) {
                // The _hour file is written from secondHandBitmap.
                ClockType1WallpaperPreview.secondHandBitmap?.let {
                    BitmapSaver.save(
                        appContext,
                        it,
                        "${wallpaper.name}_hour",
                        outputDir
                    )
                } ?: ""
            }

            val small = async(E0_2.a()) {
                ClockType1WallpaperPreview.centerBitmap?.let {
                    BitmapSaver.save(
                        appContext,
                        it,
                        "${wallpaper.name}_small",
                        outputDir
                    )
                } ?: ""
            }

            val tick = async(E0_2.a()) {
                ClockType1WallpaperPreview.clockFaceBitmap?.let {
                    BitmapSaver.save(
                        appContext,
                        it,
                        "${wallpaper.name}_tick",
                        outputDir
                    )
                } ?: ""
            }

            val widget = async(E0_2.a()) {
                ClockType1WallpaperPreview.shadowBitmap?.let {
                    BitmapSaver.save(
                        appContext,
                        it,
                        "${wallpaper.name}_widget",
                        outputDir
                    )
                } ?: ""
            }

            val clockPreview = async(E0_2.a()) {
                // Scale the downloaded clock preview to the size of the hand bitmap when there is one
                ClockType1WallpaperPreview.hourHandBitmap?.let {
                    // Index 6 needs at least seven URLs. A shorter list throws
                    // IndexOutOfBoundsException, which the catch below turns into the error
                    // callback.
                    val url5 = wallpaper.urls[6]
                    // For a 400 by 400 hand bitmap, the downloaded image is resampled with
                    // filtering to 400 by 400.
                    val resizedClock = Bitmap.createScaledBitmap(
                        BitmapDecoder.decode(URL(url5)),
                        it.width,
                        it.height,
                        true
                    )
                    resizedClock
                }?.let {
                    BitmapSaver.save(
                        appContext,
                        it,
                        "${wallpaper.name}_preview_clock",
                        outputDir
                    )
                } ?: run {
                    // This runs when hourHandBitmap is null. The same URL is decoded directly and
                    // saved at its own size.
                    BitmapSaver.save(
                        appContext,
                        URL(wallpaper.urls[6]).openConnection().getInputStream().use { s -> BitmapFactory.decodeStream(s) },
                        "${wallpaper.name}_preview_clock",
                        outputDir
                    )
                }
            }

            val thumb = async(E0_2.a()) {
                val thumbBitmap =
                    URL(wallpaper.url()).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
                BitmapSaver.save(
                    appContext,
                    thumbBitmap,
                    "${wallpaper.name}_thumb",
                    outputDir
                )
            }

            // The tasks already run concurrently, so the order of these awaits only decides where
            // the method waits. A failed task's exception is rethrown by its await and caught
            // below.
            sec.await()
            min.await()
            hour.await()
            small.await()
            tick.await()
            widget.await()
            clockPreview.await()
            thumb.await()
            background.await()

            // This is posted to the main thread, so the callback runs on the UI thread.
            GlobalScope.launch(Dispatchers.Main) {
                callback.onDownloadFinished(wallpaper)
            }

        } catch (e: Exception) {
            // Any failure, including network or decode errors, reports showDownloadError instead
            // of onDownloadFinished.
            e.printStackTrace()
            Log.e(TAG, e.toString())
            e.printStackTrace()
            GlobalScope.launch(Dispatchers.Main) {
                callback.showDownloadError()
            }
        }
        // This message is logged after both the success path and the error path.
        Log.e("SaveWallpaperManager", "Clock Wallpaper download finished")
    }

    companion object {
        private const val TAG = "SaveWallpaperManager"
    }
}
