/*
 * Fetches and decodes the image at the third asset URL (index 2), either unchanged or resized to
 * the caller's dimensions.
 */
package com.template.wallpapermaster.wallpaper.preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.net.URL

suspend fun loadAssetBitmap2(assets: ArrayList<String>): Bitmap? {
    return URL(assets[2]).openConnection().getInputStream().use {
        BitmapFactory.decodeStream(it)
    }
}

/**
 * Filtering is on, and the output is exactly width by height pixels whatever the source's aspect
 * ratio.
 */
fun loadAssetBitmap2(assets: ArrayList<String>, width: Int, height: Int): Bitmap {
    val overlayUrl = URL(assets[2])
    val overlayBitmap =
        overlayUrl.openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
    return Bitmap.createScaledBitmap(overlayBitmap, width, height, true)
}
