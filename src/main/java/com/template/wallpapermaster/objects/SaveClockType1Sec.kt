/*
 * Downloads and decodes wallpaperAssets[0], then saves it as "<wallpaperID>_sec". The call fails
 * if wallpaperAssets is empty, and use closes the stream afterwards.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.BitmapFactory
import com.template.wallpapermaster.model.Wallpaper
import java.net.URL

suspend fun saveClockType1Sec(
    context: Context, wallpaper: Wallpaper, usedID: String
): String {
    return SaveWallpaperManager.saveBitmap(
        context, URL(wallpaper.wallpaperAssets[0]).openConnection()
            .getInputStream().use { BitmapFactory.decodeStream(it) },
        "${wallpaper.wallpaperID}_sec", usedID
    )
}
