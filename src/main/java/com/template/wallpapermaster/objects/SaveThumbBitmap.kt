/*
 * Downloads the wallpaper's thumbnail from its URL, decodes it into a bitmap and saves it under
 * the wallpaper ID with a "_thumb" suffix, then returns the path that saveBitmap gives back.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.template.wallpapermaster.model.Wallpaper

import java.io.InputStream
import java.net.URL

suspend fun saveThumbBitmap(context: Context, wallpaper: Wallpaper, usedId: String): String {
    // Load thumbnail
    val thumbUrl: URL = URL(wallpaper.wallpaperThumb)
    val thumbInStream: InputStream = thumbUrl.openConnection().getInputStream()
    // use closes the connection stream after decoding, even when decoding throws.
    val thumb: Bitmap = thumbInStream.use { BitmapFactory.decodeStream(it) }

    return SaveWallpaperManager.saveBitmap(
        context, thumb, "${wallpaper.wallpaperID}_thumb", usedId
    )
}
