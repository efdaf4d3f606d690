/*
 * Downloads and decodes the image at the first asset URL, returning it either as decoded or
 * filter-scaled to the requested size.
 */
package com.template.wallpapermaster.wallpaper.preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.IOException
import java.net.URL

suspend fun loadAssetBitmap0(assets: ArrayList<String>): Bitmap? {
    return URL(assets[0]).openConnection().getInputStream().use {
        BitmapFactory.decodeStream(it)
    }
}

fun loadAssetBitmap0(assets: ArrayList<String>, width: Int, height: Int): Bitmap {
    val overlayUrl = URL(assets[0])
    // If the stream cannot be decoded, this throws an IOException naming the URL instead of
    // returning null.
    val overlayBitmap =
        overlayUrl.openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
            ?: throw IOException("Unable to decode image from ${assets[0]}")
    return Bitmap.createScaledBitmap(overlayBitmap, width, height, true)
}
