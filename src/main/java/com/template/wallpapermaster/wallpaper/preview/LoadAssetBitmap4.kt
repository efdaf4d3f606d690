/*
 * Loads the fifth asset URL (index 4) into a Bitmap, either as decoded or smoothly scaled to the
 * given dimensions.
 */
package com.template.wallpapermaster.wallpaper.preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.net.URL

/**
 * This variant returns null when BitmapFactory cannot decode the downloaded data, so callers must
 * check the result.
 */
suspend fun loadAssetBitmap4(assets: ArrayList<String>): Bitmap? {
    return URL(assets[4]).openConnection().getInputStream().use {
        BitmapFactory.decodeStream(it)
    }
}

fun loadAssetBitmap4(assets: ArrayList<String>, width: Int, height: Int): Bitmap {
    val overlayUrl = URL(assets[4])
    val overlayBitmap =
        overlayUrl.openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
    return Bitmap.createScaledBitmap(overlayBitmap, width, height, true)
}
