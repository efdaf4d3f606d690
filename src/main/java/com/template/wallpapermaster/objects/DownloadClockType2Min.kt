/*
 * Fetches the bitmap at wallpaperAssets[2] and saves it as "<wallpaperID>_min" through
 * SaveWallpaperManager.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.BitmapFactory
import com.template.wallpapermaster.model.Wallpaper
import java.net.URL

suspend fun downloadClockType2Min(context: Context, wallpaper: Wallpaper, usedID: String): String {
    // Decoding runs inside use, so the network stream is closed even when decodeStream throws.
    return SaveWallpaperManager.saveBitmap(
        context,
        URL(wallpaper.wallpaperAssets[2]).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) },
        "${wallpaper.wallpaperID}_min",
        usedID
    )
}
