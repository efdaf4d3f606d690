/*
 * Holds the clock wallpaper preview as process-wide shared state: seven layer bitmaps, the clock
 * face's top-left and centre, and the preview size. Callers fill the bitmap fields and the screen
 * size, then call resizeBitmaps. It scales the layers by one factor and then, on the main thread,
 * places the clock through reloadSharedPref and tells the listener. ready becomes true only in
 * that last step.
 */
package app.wallpaper.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import app.wallpaper.util.ClockPositionUtils
import app.wallpaper.util.CoordinateUtil
import app.wallpaper.util.DebugLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ClockType1WallpaperPreview {
    var backgroundBitmap: Bitmap? = null
    var clockFaceBitmap: Bitmap? = null
    var hourHandBitmap: Bitmap? = null
    var minuteHandBitmap: Bitmap? = null

    var secondHandBitmap: Bitmap? = null
    var shadowBitmap: Bitmap? = null
    var centerBitmap: Bitmap? = null

    /**
     * Top-left of the clock face in pixels; when both are -1, reloadSharedPref falls back to the
     * preview centre.
     */
    var clockX = 0
    var clockY = 0

    var centerX = 0
    var centerY = 0

    var previewWidth = 0
    var previewHeight = 0

    val MAX_SIZE = 100

    val filterPaint by lazy {
        Paint().apply {
            isFilterBitmap = true
            isAntiAlias = true
        }
    }

    val textPaint by lazy {
        Paint().apply {
            isFilterBitmap = true
            isAntiAlias = true
            textSize = 30f
            color = Color.BLACK
        }
    }

    var clockType = ""
    var clockName = ""

    var ready = false
    var userID = ""
    var wallpaperID = ""
    var screenWidth = 0
    var screenHeight = 0

    fun reloadSharedPref(context: Context) {

        if (clockFaceBitmap != null) {
            // Asks for the stored position of this wallpaper and user, with a default that centres
            // the face on screen: a 1080-wide screen and a 400-wide face give 340.
            clockX = ClockPositionUtils.getPosition(context, CoordinateUtil.getX(wallpaperID, userID), (screenWidth / 2 - clockFaceBitmap!!.width / 2))
            clockY = ClockPositionUtils.getPosition(context, CoordinateUtil.getY(wallpaperID, userID), (screenHeight / 2 - clockFaceBitmap!!.width / 2))

            DebugLog.log("clock wallpaper - reloadSharedPref ")
            // The centre is the top-left plus half the face width, e.g. 340 + 200 = 540. None of
            // this runs while clockFaceBitmap is null.
            centerX = if (clockX == -1 && clockY == -1) previewWidth / 2 else (clockX + clockFaceBitmap!!.width / 2)
            centerY = if (clockX == -1 && clockY == -1) previewHeight / 2 else (clockY + clockFaceBitmap!!.width / 2)
        }
    }

    fun resizeBitmaps(width: Int, height: Int, userID: String, wallpaperID: String,context: Context,iPreviewPrepared:PreviewPreparedListener) {
        this.userID = userID
        this.wallpaperID = wallpaperID
        if (backgroundBitmap != null) {
            // One factor scales every layer so they stay in proportion: a = 0.5 turns 1080x1920
            // into 540x960, and toInt drops any fraction. When a is not 1, all seven bitmaps must
            // be set. With no background the listener is never called.
            val a = DebugLog.getScale(backgroundBitmap!!.width, backgroundBitmap!!.height, width, height)
            DebugLog.log("resizeBitmapas a = $a")
            if (a != 1f) {
                backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap!!, (backgroundBitmap!!.width * a).toInt(), (backgroundBitmap!!.height * a).toInt(), true)
                clockFaceBitmap = Bitmap.createScaledBitmap(clockFaceBitmap!!, (clockFaceBitmap!!.width * a).toInt(), (clockFaceBitmap!!.height * a).toInt(), true)
                hourHandBitmap = Bitmap.createScaledBitmap(hourHandBitmap!!, (hourHandBitmap!!.width * a).toInt(), (hourHandBitmap!!.height * a).toInt(), true)
                minuteHandBitmap = Bitmap.createScaledBitmap(minuteHandBitmap!!, (minuteHandBitmap!!.width * a).toInt(), (minuteHandBitmap!!.height * a).toInt(), true)
                secondHandBitmap = Bitmap.createScaledBitmap(secondHandBitmap!!, (secondHandBitmap!!.width * a).toInt(), (secondHandBitmap!!.height * a).toInt(), true)
                shadowBitmap = Bitmap.createScaledBitmap(shadowBitmap!!, (shadowBitmap!!.width * a).toInt(), (shadowBitmap!!.height * a).toInt(), true)
                centerBitmap = Bitmap.createScaledBitmap(centerBitmap!!, (centerBitmap!!.width * a).toInt(), (centerBitmap!!.height * a).toInt(), true)
            }

            previewWidth = width
            previewHeight = height

            // Runs after scaling and after previewWidth and previewHeight are set, since
            // reloadSharedPref needs the scaled face and the preview size for its fallback.
            CoroutineScope(Dispatchers.Main).launch {
                reloadSharedPref(context)
                ready = true

                iPreviewPrepared.onPreviewPrepared()
                DebugLog.log("Clock Wallpaper onPreviewPrepared")
            }
        }
    }
}
