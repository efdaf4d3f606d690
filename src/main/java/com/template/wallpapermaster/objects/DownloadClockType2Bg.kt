/*
 * Fetches the bitmap at wallpaperAssets[0] and saves it as "<wallpaperID>_bg_2" through
 * SaveWallpaperManager.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.BitmapFactory
import com.template.wallpapermaster.model.Wallpaper
import java.net.URL

suspend fun downloadClockType2Bg(context: Context, wallpaper: Wallpaper, usedID: String): String {
    // use closes the stream after decoding; network failures or an empty asset list throw here
    // instead of returning.
    return SaveWallpaperManager.saveBitmap(
        context,
        URL(wallpaper.wallpaperAssets[0]).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) },
        "${wallpaper.wallpaperID}_bg_2",
        usedID
    )
}
