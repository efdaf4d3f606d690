/*
 * Fetches the bitmap at wallpaperAssets[1] and saves it as "<wallpaperID>_sec", returning
 * saveBitmap's string.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.BitmapFactory
import com.template.wallpapermaster.model.Wallpaper
import java.net.URL

suspend fun downloadClockType2Sec(context: Context, wallpaper: Wallpaper, usedID: String): String {
    // usedID is forwarded unchanged; the saved name differs from the other clock parts only by its
    // suffix.
    return SaveWallpaperManager.saveBitmap(
        context,
        URL(wallpaper.wallpaperAssets[1]).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) },
        "${wallpaper.wallpaperID}_sec",
        usedID
    )
}
