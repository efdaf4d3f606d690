package com.template.wallpapermaster.wallpaper.preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.net.URL

/**
 * Needs at least four entries; a malformed URL throws.
 */
suspend fun loadAssetBitmap3(assets: ArrayList<String>): Bitmap? {
    return URL(assets[3]).openConnection().getInputStream().use {
        BitmapFactory.decodeStream(it)
    }
}
