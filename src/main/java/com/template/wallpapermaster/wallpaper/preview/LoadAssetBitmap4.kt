package com.template.wallpapermaster.wallpaper.preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.net.URL

/**
 * Needs at least five entries; decodes the fifth asset URL.
 */
suspend fun loadAssetBitmap4(assets: ArrayList<String>): Bitmap? {
    return URL(assets[4]).openConnection().getInputStream().use {
        BitmapFactory.decodeStream(it)
    }
}
