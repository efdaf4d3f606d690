/*
 * Downloads and decodes wallpaperAssets[2], then saves it as "<wallpaperID>_hour". The call fails
 * if wallpaperAssets has fewer than three entries, and use closes the stream.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.BitmapFactory
import com.template.wallpapermaster.model.Wallpaper
import java.net.URL

suspend fun saveClockType1Hour(
    context: Context, wallpaper: Wallpaper, usedID: String
): String {
    return SaveWallpaperManager.saveBitmap(
        context, URL(wallpaper.wallpaperAssets[2]).openConnection()
            .getInputStream().use { BitmapFactory.decodeStream(it) },
        "${wallpaper.wallpaperID}_hour", usedID
    )
}
