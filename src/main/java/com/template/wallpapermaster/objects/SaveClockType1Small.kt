/*
 * Downloads and decodes wallpaperAssets[3], then saves it as "<wallpaperID>_small". The call fails
 * if wallpaperAssets has fewer than four entries, and use closes the stream.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.BitmapFactory
import com.template.wallpapermaster.model.Wallpaper
import java.net.URL

suspend fun saveClockType1Small(
    context: Context, wallpaper: Wallpaper, usedID: String
): String {
    return SaveWallpaperManager.saveBitmap(
        context, URL(wallpaper.wallpaperAssets[3]).openConnection()
            .getInputStream().use { BitmapFactory.decodeStream(it) },
        "${wallpaper.wallpaperID}_small", usedID
    )
}
