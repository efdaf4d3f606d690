/*
 * Holds the state for thumbnail rendering: ids, screen size, clock position, background and
 * clock-part bitmaps, and one filtering paint. There is no logic here; other code sets and reads
 * these fields.
 */
package app.wallpaper

import android.graphics.Bitmap
import android.graphics.Paint

object ThumbnailAssets {
    var wallpaperId: String = ""
    var userId: String = ""

    var screenWidth: Int = 0
    var screenHeight: Int = 0
    var clockX  :Int= 0
    var clockY  :Int= 0
    var backgroundBitmap: Bitmap? = null

    var clockBackgroundBitmap: Bitmap? = null
    var ticksBitmap: Bitmap? = null
    var ticksSmallBitmap: Bitmap? = null
    var hourHandBitmap: Bitmap? = null
    var minuteHandBitmap: Bitmap? = null
    var secondHandBitmap: Bitmap? = null

    // Shared paints
    val thumbnailPaint: Paint by lazy {
        Paint().apply {
            isFilterBitmap = true
            isAntiAlias = true
        }
    }

}
