package com.template.wallpapermaster.wallpaper.preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.net.URL

/**
 * Needs at least two entries; decodes the second as a URL.
 */
suspend fun loadAssetBitmap1(assets: ArrayList<String>): Bitmap? {
    return URL(assets[1]).openConnection().getInputStream().use {
        BitmapFactory.decodeStream(it)
    }
}
