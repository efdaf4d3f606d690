/*
 * Downloads and decodes the image at the sixth asset URL (index 5), either as is or filter-scaled
 * to a caller-given size.
 */
package com.template.wallpapermaster.wallpaper.preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.net.URL

/**
 * The list must hold at least six entries, or indexing throws before the download starts.
 */
suspend fun loadAssetBitmap5(assets: ArrayList<String>): Bitmap? {
    return URL(assets[5]).openConnection().getInputStream().use {
        BitmapFactory.decodeStream(it)
    }
}

fun loadAssetBitmap5(assets: ArrayList<String>, width: Int, height: Int): Bitmap {
    val overlayUrl = URL(assets[5])
    val overlayBitmap =
        overlayUrl.openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
    return Bitmap.createScaledBitmap(overlayBitmap, width, height, true)
}
