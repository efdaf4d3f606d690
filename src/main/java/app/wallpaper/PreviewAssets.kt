package app.wallpaper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.os.BatteryManager

/**
 * Mirrors WallpaperAssets and adds a frame bitmap and a showBattery flag; the two objects hold
 * separate state, so a change to one never reaches the other.
 */
object PreviewAssets {
    var backgroundBitmap : Bitmap? =null
    var dialBitmap: Bitmap? = null
    var hourHandBitmap: Bitmap? = null
    var minuteHandBitmap: Bitmap? = null
    var secondHandBitmap: Bitmap? = null
    var shadowBitmap: Bitmap? = null
    var overlayBitmap: Bitmap? = null
    var frameBitmap: Bitmap? = null

    // Positioning data
    var dialX = 0
    var dialY = 0
    var centerX = 0
    var centerY = 0
    var scaleX = 0
    var scaleY = 0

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
    var timeText = ""
    var dateText = ""
    var batteryText = ""
    /**
     * Battery text is shown unless this is set to false.
     */
    var showBattery = true

    // Battery receiver

    val batteryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context?, batteryStatus: Intent?) {
            batteryStatus?.let {
                it.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            }

        }
    }
}
