package com.template.wallpapermaster.wallpaper.preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.net.URL

fun loadBackgroundBitmap(bg: String, width: Int, height: Int): Bitmap {
    val overlayUrl = URL(bg)
    val overlayBitmap =
        BitmapFactory.decodeStream(overlayUrl.openConnection().getInputStream())
    // Stretches to exactly width by height, ignoring aspect ratio; true enables filtered scaling.
    return Bitmap.createScaledBitmap(overlayBitmap, width, height, true)
}
