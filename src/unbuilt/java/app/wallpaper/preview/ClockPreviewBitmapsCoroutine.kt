/*
 * Downloads and decodes the seven bitmaps of a clock wallpaper preview at the same time, stores
 * them in ClockType1WallpaperPreview's shared static fields, then has that class resize them and
 * report to the listener. One invoke call starts every decode with async, awaits each result, and
 * calls resizeBitmaps only after all are stored. Any failure ends in callback.onError on the main
 * thread.
 */
package app.wallpaper.preview

import G7.E0_2
import android.content.Context
import app.wallpaper.util.BitmapDecoder
import app.wallpaper.util.DebugLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.net.URL

class ClockPreviewBitmapsCoroutine(
    private val width: Int,
    private val height: Int,
    private val sourceA: String,
    private val sourceB: String,
    private val context: Context,
    private val callback: PreviewPreparedListener,
    private val url: String,
    private val urlList: ArrayList<String>
) {
    /**
     * Must be called from a coroutine, and the decodes run in the given scope.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val backgroundBitmap =
            scope.async(E0_2.a()) {
                BitmapDecoder.decode(URL(url))
            }

        val hourHandBitmap =
            scope.async(E0_2.a()) {
                // urlList needs at least six entries. Indices 0 to 5 map to hour, minute, second,
                // center, face and shadow. A shorter list throws inside this deferred, and the
                // error surfaces at its await.
                BitmapDecoder.decode(URL(urlList[0]))
            }

        val minuteHandBitmap =
            scope.async(E0_2.a()) {
                BitmapDecoder.decode(URL(urlList[1]))
            }

        val secondHandBitmap =
            scope.async(E0_2.a()) {
                BitmapDecoder.decode(URL(urlList[2]))
            }

        val centerBitmap =
            scope.async(E0_2.a()) {
                BitmapDecoder.decode(URL(urlList[3]))
            }

        val clockFaceBitmap =
            scope.async(E0_2.a()) {
                BitmapDecoder.decode(URL(urlList[4]))
            }

        val shadowBitmap =
            scope.async(E0_2.a()) {
                BitmapDecoder.decode(URL(urlList[5]))
            }


        try {
            // The awaits run in sequence. If a later decode fails, the static fields set before it
            // already hold the new bitmaps.
            ClockType1WallpaperPreview.hourHandBitmap = hourHandBitmap.await()
            ClockType1WallpaperPreview.minuteHandBitmap = minuteHandBitmap.await()
            ClockType1WallpaperPreview.secondHandBitmap = secondHandBitmap.await()
            ClockType1WallpaperPreview.centerBitmap = centerBitmap.await()
            ClockType1WallpaperPreview.clockFaceBitmap = clockFaceBitmap.await()
            ClockType1WallpaperPreview.shadowBitmap = shadowBitmap.await()
            ClockType1WallpaperPreview.backgroundBitmap = backgroundBitmap.await()

            // Exceptions thrown here go to the same handlers.
            ClockType1WallpaperPreview.resizeBitmaps(
                width,
                height,
                sourceA,
                sourceB,
                context,
                callback
            )
        } catch (e: Exception) {
            // The error callback is delivered on the main thread
            CoroutineScope(Dispatchers.Main).launch {
                callback.onError()
                DebugLog.log("Clock Wallpaper onPreviewPreparedError")
            }
            // This runs right away, possibly before the posted onError.
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own branch to reach
            // the error path.
            CoroutineScope(Dispatchers.Main).launch {
                callback.onError()
                DebugLog.log("Clock Wallpaper onPreviewPreparedError")
            }
            e.printStackTrace()
        }
    }
}
