package app.wallpaper

import android.graphics.Bitmap
import android.graphics.Paint

/**
 * Thumbnail geometry stays 0 and every bitmap stays null until something assigns them, so readers
 * must handle null bitmaps.
 */
object ThumbnailAssets {
    var wallpaperId: String = ""
    var wallpaperKey: String = ""

    var thumbWidth: Int = 0
    var thumbHeight: Int = 0
    var thumbX  :Int= 0
    var thumbY  :Int= 0
    var previewBitmap: Bitmap? = null

    var iconBitmap: Bitmap? = null
    var dotBitmap: Bitmap? = null
    var cornerBitmap: Bitmap? = null
    var leftBitmap: Bitmap? = null
    var rightBitmap: Bitmap? = null
    var frameBitmap: Bitmap? = null

    // Shared paints
    val thumbnailPaint: Paint by lazy {
        Paint().apply {
            isFilterBitmap = true
            isAntiAlias = true
        }
    }

}
