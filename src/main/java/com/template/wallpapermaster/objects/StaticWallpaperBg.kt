package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.BitmapFactory
import com.template.wallpapermaster.model.Wallpaper
import java.net.URL

//Download resources for static type wallpaper

/**
 * Download the background resource of the static type wallpaper
 */
suspend fun staticWallpaperBg(
    context: Context,
    wallpaper: Wallpaper,
    usedID: String,
): String? {
    val input = URL(wallpaper.wallpaperBG)
    // Blocking network read on the calling thread; decodeStream returns null when the bytes are
    // not a decodable image.
    val bitmap = input.openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }

    return SaveWallpaperManager.saveBitmap(
        context,
        bitmap,
        wallpaper.wallpaperID + "_bg",
        usedID
    )
}
