package com.template.wallpapermaster.wallpaper.preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.net.URL

/**
 * Needs at least one entry, or IndexOutOfBoundsException is thrown.
 */
suspend fun loadAssetBitmap0(assets: ArrayList<String>): Bitmap? {
    return URL(assets[0]).openConnection().getInputStream().use {
        BitmapFactory.decodeStream(it)
    }
}
