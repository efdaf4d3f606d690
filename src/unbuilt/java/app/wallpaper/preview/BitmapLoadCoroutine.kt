/*
 * Downloads seven images in parallel on the IO dispatcher, stores them in PhotoClockRenderer's
 * shared bitmap fields and then has it resize them for the given width and height. url0 is the
 * background, and url entries 0 to 5 fill the second, minute, hour, tick, user-image and mask
 * slots in that order. A failure reports onPreviewPreparedError to the listener on the main
 * thread.
 */
package app.wallpaper.preview

import android.content.Context
import android.graphics.Bitmap
import app.image.BitmapDecoder
import app.listener.PreviewPreparedListener
import app.logging.DebugLog
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

suspend fun CoroutineScope.bitmapLoadCoroutine(
    width: Int,
    height: Int,
    userPhoto: String,
    maskPhoto: String,
    context: Context,
    listener: PreviewPreparedListener,
    url0: String,
    url: ArrayList<String>

) {
    // Each async starts decoding at once, so all seven downloads overlap. url must hold at least
    // six entries.
    val bitmap0 = async(Dispatchers.IO) {
        var bitmap: Bitmap? = null
        bitmap = BitmapDecoder.decode(URL(url0))
        bitmap
    }
    val bitmap1 = async(Dispatchers.IO) {
        var bitmap: Bitmap? = null
        bitmap = BitmapDecoder.decode(URL(url[0]))
        bitmap
    }
    val bitmap2 = async(Dispatchers.IO) {
        var bitmap: Bitmap? = null
        bitmap = BitmapDecoder.decode(URL(url[1]))
        bitmap
    }
    val bitmap3 = async(Dispatchers.IO) {
        var bitmap: Bitmap? = null
        bitmap = BitmapDecoder.decode(URL(url[2]))
        bitmap
    }
    val bitmap4 = async(Dispatchers.IO) {
        var bitmap: Bitmap? = null
        bitmap = BitmapDecoder.decode(URL(url[3]))
        bitmap
    }
    val bitmap5 = async(Dispatchers.IO) {
        var bitmap: Bitmap? = null
        bitmap = BitmapDecoder.decode(URL(url[4]))
        bitmap
    }
    val bitmap6 = async(Dispatchers.IO) {
        var bitmap: Bitmap? = null
        bitmap = BitmapDecoder.decode(URL(url[5]))
        bitmap
    }

    // Awaits assign in order, so if one await throws, earlier fields keep the new bitmaps and
    // later ones keep their previous values.
    try {
        PhotoClockRenderer.bgBitmap = bitmap0.await()
        PhotoClockRenderer.secBitmap = bitmap1.await()
        PhotoClockRenderer.minBitmap = bitmap2.await()
        PhotoClockRenderer.hourBitmap = bitmap3.await()
        PhotoClockRenderer.tickBitmap = bitmap4.await()
        PhotoClockRenderer.userImageBitmap = bitmap5.await()
        PhotoClockRenderer.maskBitmap = bitmap6.await()
        // Resizing runs only after all seven fields are set.
        PhotoClockRenderer.resizeBitmaps(width, height, context, listener)
    }

    catch (err: Exception) {

        // Launched in a separate main-thread scope, so the callback runs on the UI thread and does
        // not depend on the caller's scope.
        CoroutineScope(Dispatchers.Main).launch {
            listener.onPreviewPreparedError()
            DebugLog.log("Photo Clock Wallpaper onPreviewPreparedError")
        }


        err.printStackTrace()

    } catch (err: OutOfMemoryError) {

        // OutOfMemoryError is an Error, not an Exception, so it needs its own catch.
        CoroutineScope(Dispatchers.Main).launch {
            listener.onPreviewPreparedError()
            DebugLog.log("Photo Clock Wallpaper onPreviewPreparedError")
        }


        err.printStackTrace()

    }
}
