/*
 * Fetches the bitmap at wallpaperAssets[3] and saves it as "<wallpaperID>_hour", returning
 * saveBitmap's string.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.BitmapFactory
import com.template.wallpapermaster.model.Wallpaper
import java.net.URL

suspend fun downloadClockType2Hour(context: Context, wallpaper: Wallpaper, usedID: String): String {
    // Needs at least four asset entries; a shorter list throws an index exception before any
    // download starts.
    return SaveWallpaperManager.saveBitmap(
        context,
        URL(wallpaper.wallpaperAssets[3]).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) },
        "${wallpaper.wallpaperID}_hour",
        usedID
    )
}
