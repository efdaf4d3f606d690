/*
 * Singleton holding the bitmaps, screen size, offsets and clock centre that drawClock paints onto
 * a canvas each time it is called. Callers set these fields before drawing, and any bitmap still
 * null is skipped. drawClock reads the time once and turns the hour, minute and second into
 * angles. It rotates each hand bitmap around its own centre, then moves that centre onto (centerX,
 * centerY), so all three hands share one pivot.
 */
package app.wallpaper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.BatteryManager
import java.util.Calendar

/**
 * Renders an analog clock: background, user image, face and the hour, minute
 * and second hands rotated to the current time.
 */
object ClockFaceRenderer {
    /**
     * Bitmap filtering and anti-aliasing smooth the edges of hands drawn at angles that are not
     * multiples of 90 degrees.
     */
    val clockPaint : Paint by lazy {
        Paint().apply {
            isFilterBitmap = true
            isAntiAlias = true
        }
    }

    private val maskPaint: Paint by lazy {Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)}}
    var backgroundBitmap:Bitmap?= null
    var faceBitmap:Bitmap?= null
    var secondHandBitmap:Bitmap?= null
    var minuteHandBitmap:Bitmap?= null
    var hourHandBitmap:Bitmap?= null
    var userImageBitmap:Bitmap?= null
    var maskBitmap:Bitmap?= null
    var offsetX = 0
    var offsetY = 0
    var centerX = 0
    var centerY = 0
    var screenWidth= 0
    var screenHeight= 0
    var userID = ""
    var wallpaperID = ""
    var userPhotoPath = ""
    val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context?, batteryStatus: Intent?) {
            batteryStatus?.let {
                it.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            }
        }
    }

    /**
     * Draw order is background, user image, face, then hour, minute and second hands; each later
     * draw paints over the earlier ones.
     */
    fun drawClock(context: Context,canvas: Canvas){
        backgroundBitmap?.let {
            val backgroundMatrix = Matrix()
            // Centres the bitmap on screen. A 1200-pixel-wide bitmap on a 1080-pixel screen gets x
            // = -60, so the overflow is cropped evenly on both sides.
            backgroundMatrix.setTranslate(
                (screenWidth - it.width) / 2f,
                (screenHeight - it.height) / 2f
            )
            canvas.drawBitmap(it, backgroundMatrix, clockPaint)
        }

        // An offset of (-1, -1) means the bitmap is centered on screen
        userImageBitmap?.let {
            val baseMatrix = Matrix()
            if (offsetX == -1 && offsetY == -1) {
                val cx = (screenWidth  - it.width)  * 0.5f
                val cy = (screenHeight - it.height) * 0.5f
                baseMatrix.setTranslate(cx, cy)
            } else {
                baseMatrix.setTranslate(offsetX.toFloat(), offsetY.toFloat())
            }
            canvas.drawBitmap(it, baseMatrix, clockPaint)
        }
        val baseMatrix = Matrix()
        // Uses the same offset rule as the user image, so the face and the user image line up when
        // both have the same size.
        faceBitmap?.let {
            if (offsetX == -1 && offsetY == -1) {
                val cx = (screenWidth  - it.width)  * 0.5f
                val cy = (screenHeight - it.height) * 0.5f
                baseMatrix.setTranslate(cx, cy)
            } else {
                baseMatrix.setTranslate(offsetX.toFloat(), offsetY.toFloat())
            }
            canvas.drawBitmap(it, baseMatrix, clockPaint)
        }
        // The time is read once, so all three hands show the same instant even if a second passes
        // while drawing.
        val now = Calendar.getInstance()

        // Hour Hand
        val hourMatrix = Matrix()
        hourHandBitmap?.let {
            // HOUR runs 0 to 11 and each minute adds half a degree, so the hand moves smoothly
            // between hours. At 3:40 this gives 3*30 + 40*0.5 = 110 degrees.
            val rawDegrees = (now.get(Calendar.HOUR) * 30 + now.get(Calendar.MINUTE) * 0.5).toFloat()
            val degrees = rawDegrees % 360f
            // The rotation pivots on the bitmap's own centre before any translation. Translating
            // first would swing the hand around the wrong point.
            hourMatrix.postRotate(degrees,it.width * 0.5f , it.height * 0.5f)
            val centerXOffset = centerX - (it.width * 0.5f)
            val centerYOffset = centerY - (it.height * 0.5f)
            hourMatrix.postTranslate(centerXOffset, centerYOffset)
            canvas.drawBitmap(it, hourMatrix, clockPaint)
        }

        val minuteMatrix = Matrix()
        minuteHandBitmap?.let {
            // Only whole minutes count, so the minute hand jumps 6 degrees once a minute. At
            // minute 15 it points at 90 degrees.
            val degrees = ((now.get(Calendar.MINUTE) * 6).toFloat()) % 360f
            minuteMatrix.postRotate(degrees,it.width * 0.5f,it.height * 0.5f)
            val centerXOffset = centerX - (it.width * 0.5f)
            val centerYOffset = centerY - (it.height * 0.5f)
            minuteMatrix.postTranslate(centerXOffset, centerYOffset)
            canvas.drawBitmap(it, minuteMatrix, clockPaint)
        }

        val secondMatrix = Matrix()
        secondHandBitmap?.let {
            // Each second adds 6 degrees, so at second 45 the hand sits at 270 degrees.
            val degrees = ((now.get(Calendar.SECOND) * 6).toFloat()) % 360f
            secondMatrix.postRotate(degrees,it.width / 2f , it.height / 2f)
            val cx = centerX - (it.width  * 0.5f)
            val cy = centerY - (it.height * 0.5f)
            secondMatrix.postTranslate(cx, cy)
            canvas.drawBitmap(it, secondMatrix, clockPaint)
        }
    }
}
