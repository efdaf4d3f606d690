package app.wallpaper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.os.BatteryManager

/**
 * Mirrors WallpaperAssets and adds a second background, a small widget and a drawFirstBackground
 * flag; the two objects hold separate state, so a change to one never reaches the other.
 */
object PreviewAssets {
    var backgroundBitmap : Bitmap? =null
    var background2Bitmap: Bitmap? = null
    var tickBitmap: Bitmap? = null
    var secondHandBitmap: Bitmap? = null
    var minuteHandBitmap: Bitmap? = null
    var hourHandBitmap: Bitmap? = null
    var widgetBitmap: Bitmap? = null
    var widgetSmallBitmap: Bitmap? = null

    // Positioning data
    var dialX = 0
    var dialY = 0
    var centerX = 0
    var centerY = 0
    var screenWidth = 0
    var screenHeight = 0

    // Paints
    val filterPaint: Paint by lazy {
        Paint().apply {
            isFilterBitmap = true
            isAntiAlias = true
        }
    }

    /**
     * textSize is in pixels, so 30 is not scaled for screen density.
     */
    val textPaint: Paint by lazy {
        Paint().apply {
            isFilterBitmap = true
            isAntiAlias = true
            textSize = 30f
            color = Color.BLACK
        }
    }

    // Shared state
    var dayText = ""
    var userID = ""
    var wallpaperID = ""
    /**
     * The service draws backgroundBitmap while this is true and background2Bitmap while it is false,
     * and flips it every frame.
     */
    var drawFirstBackground = true

    // Battery receiver

    val batteryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context?, batteryStatus: Intent?) {
            batteryStatus?.let {
                it.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            }

        }
    }
}
