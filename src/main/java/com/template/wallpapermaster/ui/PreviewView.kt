package com.template.wallpapermaster.ui

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.template.wallpapermaster.wallpaper.preview.WallpaperUtilPreview

/**
 * Draws the preview of the wallpaper type in category once it is prepared, about 60 frames a
 * second; onSizeReady tells the screen the size the preview is prepared for.
 */
class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var category = ""
    var prepared = false
    var onSizeReady: ((Int, Int) -> Unit)? = null

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) onSizeReady?.invoke(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (prepared) {
            WallpaperUtilPreview.drawWallpaper(context, canvas, category)
            postInvalidateDelayed(16)
        }
    }
}
