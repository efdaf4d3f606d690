/*
 * Downloads the image named by the fourth asset URL (index 3) and decodes it, optionally scaling
 * it to a requested width and height.
 */
package com.template.wallpapermaster.wallpaper.preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.net.URL

suspend fun loadAssetBitmap3(assets: ArrayList<String>): Bitmap? {
    return URL(assets[3]).openConnection().getInputStream().use {
        BitmapFactory.decodeStream(it)
    }
}

fun loadAssetBitmap3(assets: ArrayList<String>, width: Int, height: Int): Bitmap {
    val overlayUrl = URL(assets[3])
    // The use block closes the connection's input stream once decoding ends, even if decoding
    // throws.
    val overlayBitmap =
        overlayUrl.openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
    return Bitmap.createScaledBitmap(overlayBitmap, width, height, true)
}
