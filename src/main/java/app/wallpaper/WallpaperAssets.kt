/*
 * Shared state for the main clock wallpaper: the bitmaps, dial and centre positions, screen size,
 * two paints, text fields and a battery level. Nothing here draws. Other code reads and writes the
 * fields, and batteryReceiver keeps batteryLevel current.
 */
package app.wallpaper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.os.BatteryManager

object WallpaperAssets {
    var backgroundBitmap: Bitmap? = null
    var tickBitmap: Bitmap? = null
    var secondHandBitmap: Bitmap? = null
    var minuteHandBitmap: Bitmap? = null
    var hourHandBitmap: Bitmap? = null
    var widgetBitmap: Bitmap? = null
    var smallHandBitmap: Bitmap? = null

    // Positioning data
    var dialX = 0
    var dialY = 0
    var centerX = 0
    var centerY = 0
    var screenWidth = 0
    var screenHeight = 0

    val filterPaint: Paint by lazy {
        Paint().apply {
            isFilterBitmap = true
            isAntiAlias = true
        }
    }

    val textPaint: Paint by lazy {
        Paint().apply {
            isFilterBitmap = true
            isAntiAlias = true
            textSize = 30f
            color = Color.BLACK
        }
    }

    /**
     * Stays at 100 until the first battery broadcast arrives.
     */
    var batteryLevel = 100

    var dayText = ""
    var monthText = ""
    var userID = ""
    var wallpaperID = ""

    /**
     * Runs only after it is registered for battery broadcasts. An intent without the level extra
     * sets batteryLevel to 0.
     */
    val batteryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context?, intent: Intent?) {
            intent?.let {
                batteryLevel = it.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            }
        }
    }
}
