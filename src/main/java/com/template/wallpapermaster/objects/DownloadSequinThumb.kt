package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.BitmapFactory
import com.template.wallpapermaster.model.Wallpaper
import java.net.URL

/**
 * Downloads the wallpaper's thumbnail image, saves it through SaveWallpaperManager and returns the result.
 */
suspend fun fetchWallpaperThumb(context: Context, wallpaper: Wallpaper, usedID: String): String {
    // An unreachable thumbnail url throws here, before decoding, so nothing is saved.
    val stream = URL(wallpaper.wallpaperThumb).openConnection().getInputStream();
    val bitmap = stream.use { BitmapFactory.decodeStream(it) }
    // The _thumb suffix keeps this name apart from the numbered _giff asset files.
    return SaveWallpaperManager.saveBitmap(
        context,
        bitmap,
        "${wallpaper.wallpaperID}_thumb",
        usedID
    )
}
