package com.template.wallpapermaster.wallpaper.preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.net.URL

/**
 * Needs at least three entries; undecodable data returns null.
 */
suspend fun loadAssetBitmap2(assets: ArrayList<String>): Bitmap? {
    return URL(assets[2]).openConnection().getInputStream().use {
        BitmapFactory.decodeStream(it)
    }
}
