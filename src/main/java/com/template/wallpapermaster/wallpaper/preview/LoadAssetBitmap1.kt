/*
 * Fetches the image at the asset list's second URL and decodes it, returning it as is or
 * filter-scaled to the given size.
 */
package com.template.wallpapermaster.wallpaper.preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.net.URL

/**
 * The list needs at least two entries; a shorter list throws IndexOutOfBoundsException before any
 * connection opens.
 */
suspend fun loadAssetBitmap1(assets: ArrayList<String>): Bitmap? {
    return URL(assets[1]).openConnection().getInputStream().use {
        BitmapFactory.decodeStream(it)
    }
}

fun loadAssetBitmap1(assets: ArrayList<String>, width: Int, height: Int): Bitmap {
    val overlayUrl = URL(assets[1])
    val overlayBitmap =
        overlayUrl.openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
    return Bitmap.createScaledBitmap(overlayBitmap, width, height, true)
}
