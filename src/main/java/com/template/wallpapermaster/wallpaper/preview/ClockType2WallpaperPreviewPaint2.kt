/*
 * Each call builds a fresh Paint with bitmap filtering and anti-aliasing turned on.
 */
package com.template.wallpapermaster.wallpaper.preview

import android.graphics.Paint

internal val createPaint = {
    Paint().apply {
        isFilterBitmap = true
        isAntiAlias = true
    }
}
