/*
 * Decodes a clock wallpaper's background and seven layer images into ClockType2WallpaperPreview,
 * then asks it to resize them for the preview size. All eight decodes run at once on the E0_2.a()
 * context. The fields are then filled in list order, and resizeBitmaps runs last. Any failure
 * reports an error to the callback on the main thread.
 */
package app.wallpaper.preview

import app.wallpaper.core.BitmapDecoder
import app.wallpaper.core.DebugLog
import app.wallpaper.core.PreviewPreparedListener
import android.content.Context
import G7.E0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.net.URL

/**
 * 表盤預覽位圖加載器
 **/
class ClockPreviewBitmapLoader(
    private val width: Int,
    private val height: Int,
    private val context: Context,
    private val callback: app.wallpaper.core.PreviewPreparedListener,
    private val path: String,
    private val urls: ArrayList<String>
) {

    /**
     * 並行加載表盤各層位圖，依次寫入 ClockType2WallpaperPreview；
     * 失敗時在主線程通知回調
     **/
    suspend fun load(scope: CoroutineScope) {
        try {
            // Every task starts before any await, so the decodes overlap; urls needs at least
            // seven entries, and a shorter list fails inside its task.
            val bitmapTasks = listOf(
                scope.async(E0_2.a()) { BitmapDecoder.decode(URL(path)) },
                scope.async(E0_2.a()) { BitmapDecoder.decode(URL(urls[0])) },
                scope.async(E0_2.a()) { BitmapDecoder.decode(URL(urls[1])) },
                scope.async(E0_2.a()) { BitmapDecoder.decode(URL(urls[2])) },
                scope.async(E0_2.a()) { BitmapDecoder.decode(URL(urls[3])) },
                scope.async(E0_2.a()) { BitmapDecoder.decode(URL(urls[4])) },
                scope.async(E0_2.a()) { BitmapDecoder.decode(URL(urls[5])) },
                scope.async(E0_2.a()) { BitmapDecoder.decode(URL(urls[6])) }
            )

            // The first await that throws skips the remaining assignments and the resize, but
            // fields already assigned keep their new bitmaps.
            ClockType2WallpaperPreview.apply {
                backgroundBitmap = bitmapTasks[0].await()
                dialBitmap = bitmapTasks[1].await()
                hourHandBitmap = bitmapTasks[2].await()
                minuteHandBitmap = bitmapTasks[3].await()
                secondHandBitmap = bitmapTasks[4].await()
                logoBitmap = bitmapTasks[5].await()
                shadowBitmap = bitmapTasks[6].await()
                frameBitmap = bitmapTasks[7].await()

                // Runs only once all eight fields hold decoded bitmaps.
                resizeBitmaps(width, height, context, callback)
            }
        } catch (e: Exception) {
            // A fresh main-thread scope runs the notification, apart from the scope passed to
            // load.
            CoroutineScope(Dispatchers.Main).launch {
                callback.onPreviewPreparedError()
                DebugLog.log("Clock Wallpaper onPreviewPreparedError")
            }
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            // OutOfMemoryError is not an Exception, so it needs its own catch with the same
            // handling.
            CoroutineScope(Dispatchers.Main).launch {
                 callback.onPreviewPreparedError()
                 DebugLog.log("Clock Wallpaper onPreviewPreparedError")
            }
            e.printStackTrace()
        }
    }
}
