/*
 * Builds a new anti-aliased, bitmap-filtering black Paint with 30-pixel text each time it is
 * invoked.
 */
package com.template.wallpapermaster.wallpaper.preview

import android.graphics.Color
import android.graphics.Paint

internal object TextPaintFactory : () -> Paint {
    override fun invoke() = Paint().apply {
        isFilterBitmap = true
        isAntiAlias = true
        textSize = 30F
        color = Color.BLACK
    }
}
