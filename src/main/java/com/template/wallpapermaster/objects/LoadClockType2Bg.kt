/*
 * Downloads the wallpaperBG image and decodes it to a Bitmap, then saves it as the wallpaper ID
 * plus "_bg" and returns saveBitmap's string.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.template.wallpapermaster.model.Wallpaper
import java.net.URL

suspend fun loadClockType2Bg(context: Context, wallpaper: Wallpaper, usedID: String): String {
    // use closes the stream even when decoding throws.
    val bitmap: Bitmap = URL(wallpaper.wallpaperBG).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
    return SaveWallpaperManager.saveBitmap(context, bitmap, "${wallpaper.wallpaperID}_bg", usedID)
}
