/*
 * Fetches the bitmap at wallpaperAssets[4] and saves it as "<wallpaperID>_tick" through
 * SaveWallpaperManager.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.BitmapFactory
import com.template.wallpapermaster.model.Wallpaper
import java.net.URL

suspend fun downloadClockType2Tick(context: Context, wallpaper: Wallpaper, usedID: String): String {
    // Connection and read errors are not caught here, so they reach the caller of this suspend
    // function.
    return SaveWallpaperManager.saveBitmap(
        context,
        URL(wallpaper.wallpaperAssets[4]).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) },
        "${wallpaper.wallpaperID}_tick",
        usedID
    )
}
