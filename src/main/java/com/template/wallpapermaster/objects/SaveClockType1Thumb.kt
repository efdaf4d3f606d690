/*
 * Downloads the wallpaper's thumbnail URL, decodes it to a bitmap and saves it under the wallpaper
 * ID plus "_thumb", returning saveBitmap's nullable result.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.BitmapFactory

import com.template.wallpapermaster.model.Wallpaper

import java.net.URL

suspend fun saveClockType1Thumb(context: Context, wallpaper: Wallpaper, usedId: String): String?{
    val url = URL(wallpaper.wallpaperThumb)
    val inputStream = url.openConnection().getInputStream()
    // use closes the stream once decoding ends.
    val bmp = inputStream.use { BitmapFactory.decodeStream(it) }
    return SaveWallpaperManager.saveBitmap(context, bmp, wallpaper.wallpaperID + "_thumb", usedId)
}
