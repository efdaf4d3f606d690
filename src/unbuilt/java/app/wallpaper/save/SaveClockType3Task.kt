/*
 * Saves a clock wallpaper's layer bitmaps from ClockType3Preview, plus a preview and a thumbnail
 * downloaded from the wallpaper's URLs, into folder through ImageSaver, then reports the outcome
 * to the listener. execute starts one async job per image in the caller's scope, so the saves run
 * concurrently. It awaits every job before posting onDownloadFinished on the main dispatcher. An
 * exception from any job is rethrown at its await, logged, and turned into showDownloadError
 * instead.
 */
package app.wallpaper.save

import G7.E0_2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import app.wallpaper.Wallpaper
import app.wallpaper.bitmap.BitmapDecoder
import app.wallpaper.naming.FileNameBuilder
import app.wallpaper.naming.PrefixedNameBuilder
import app.wallpaper.preview.ClockType3Preview
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import presentation.DownloadCallback
import java.net.URL

class SaveClockType3Task(
    private val context: Context,
    private val wallpaperData: Wallpaper,
    private val folder: String,
    private val listener: DownloadCallback
)  {
    /**
     * As a CoroutineScope extension, execute must be called with a receiver scope, and every async
     * job below becomes a child of that scope.
     */
    suspend fun CoroutineScope.execute() {
        try {
            val jobBackground = async(E0_2.a()) {
                // A null layer bitmap yields an empty string and writes no file, so an absent
                // layer is skipped rather than treated as an error.
                return@async ClockType3Preview.backgroundBitmap?.let {
                    val backgroundName = FileNameBuilder.build(wallpaperData.name, "_bg")
                    return@let ImageSaver.save(context, it, backgroundName, folder)
                } ?: ""
            }

            val jobClockBackground = async(E0_2.a()) {
                return@async ClockType3Preview.dialBitmap?.let {
                    val backgroundName = FileNameBuilder.build(wallpaperData.name, "_clockBg")
                    return@let ImageSaver.save(context, it, backgroundName, folder)
                } ?: ""
            }

            val jobSeconds = async(E0_2.a()) {
                return@async ClockType3Preview.frameBitmap?.let {
                    val backgroundName = FileNameBuilder.build(wallpaperData.name, "_sec")
                    return@let ImageSaver.save(context, it, backgroundName, folder)
                } ?: ""
            }

            val jobMinutes = async(E0_2.a()) {
                return@async ClockType3Preview.shadowBitmap?.let {
                    val backgroundName = FileNameBuilder.build(wallpaperData.name, "_min")
                    return@let ImageSaver.save(context, it, backgroundName, folder)
                } ?: ""
            }

            val jobHours = async(E0_2.a()) {
                return@async ClockType3Preview.secondHandBitmap?.let {
                    val backgroundName = FileNameBuilder.build(wallpaperData.name, "_hour")
                    return@let ImageSaver.save(context, it, backgroundName, folder)
                } ?: ""
            }

            val jobTicks = async(E0_2.a()) {
                return@async ClockType3Preview.hourHandBitmap?.let {
                    val backgroundName = FileNameBuilder.build(wallpaperData.name, "_ticks")
                    return@let ImageSaver.save(context, it, backgroundName, folder)
                } ?: ""
            }

            val jobTicksSmall = async(E0_2.a()) {
                return@async ClockType3Preview.minuteHandBitmap?.let {
                    val backgroundName = FileNameBuilder.build(wallpaperData.name, "_ticksSmall")
                    return@let  ImageSaver.save(context, it, backgroundName, folder)
                } ?: ""
            }

            val jobPreview = async(E0_2.a()) {
                // When dialBitmap exists, the image from urls[6] is scaled to the dial's size. For
                // example, a 1000x1000 download with a 512x512 dial is saved at 512x512. Otherwise
                // the download is saved at its own size. urls needs at least seven entries, or the
                // index throws and the catch below reports an error.
                return@async ClockType3Preview.dialBitmap?.let {
                    val src = BitmapDecoder.decode(URL(wallpaperData.urls[6]))
                    val dst = Bitmap.createScaledBitmap(src, it.width, it.height, true)
                    return@let ImageSaver.save(context, dst, PrefixedNameBuilder.build(StringBuilder(), wallpaperData.name, "_preview_clock"), folder)
                } ?: run {
                    // The use block closes the connection's input stream after decoding, even if
                    // decoding throws.
                    val bitmap =  URL(wallpaperData.urls[6]).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
                    ImageSaver.save(context, bitmap, PrefixedNameBuilder.build(StringBuilder(), wallpaperData.name,"_preview_clock"), folder)

                }
            }

            val jobThumbnail = async(E0_2.a()) {
                // The thumbnail comes from wallpaperData.url and is downloaded on every call,
                // independent of which preview layers exist.
                val thumbnailBitmap =
                    URL(wallpaperData.url).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
                ImageSaver.save(context, thumbnailBitmap, PrefixedNameBuilder.build(StringBuilder(), wallpaperData.name, "_thumb"), folder)
            }

            // The jobs already run in parallel, so this await order only decides which failure is
            // rethrown first. The returned save results are discarded.
            jobClockBackground.await()
            jobSeconds.await()
            jobMinutes.await()
            jobHours.await()
            jobTicks.await()
            jobTicksSmall.await()
            jobPreview.await()
            jobThumbnail.await()
            jobBackground.await()

            // GlobalScope with Dispatchers.Main delivers the callback on the main thread without
            // tying it to the caller's scope.
            GlobalScope.launch(Dispatchers.Main) { listener.onDownloadFinished(wallpaperData) }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.e("SaveWallpaperManager", e.toString())
            e.printStackTrace()
            GlobalScope.launch(Dispatchers.Main) { listener.showDownloadError() }
        }
        // Reached after both the success and the error path, so this message does not mean the
        // save succeeded.
        Log.e("SaveWallpaperManager", "Clock Wallpaper download finished")
    }
}
