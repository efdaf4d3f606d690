/*
 * Downloads the image at bg and returns it scaled to width by height.
 */
package com.template.wallpapermaster.wallpaper.preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.IOException
import java.net.URL

fun loadBackgroundBitmap(bg: String, width: Int, height: Int): Bitmap {
    val overlayUrl = URL(bg)
    val overlayBitmap =
        overlayUrl.openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
            ?: throw IOException("Unable to decode image from $bg")
    return Bitmap.createScaledBitmap(overlayBitmap, width, height, true)
}
