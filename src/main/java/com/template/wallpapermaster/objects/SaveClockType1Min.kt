/*
 * Downloads and decodes wallpaperAssets[1], then saves it as "<wallpaperID>_min". The call fails
 * if wallpaperAssets has fewer than two entries, and use closes the stream.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.BitmapFactory
import com.template.wallpapermaster.model.Wallpaper
import java.net.URL

suspend fun saveClockType1Min(
    context: Context, wallpaper: Wallpaper, usedID: String
): String {
    return SaveWallpaperManager.saveBitmap(
        context, URL(wallpaper.wallpaperAssets[1]).openConnection()
            .getInputStream().use { BitmapFactory.decodeStream(it) },
        "${wallpaper.wallpaperID}_min", usedID
    )
}
