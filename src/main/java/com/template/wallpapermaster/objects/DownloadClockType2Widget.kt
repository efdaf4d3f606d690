/*
 * Fetches the bitmap at wallpaperAssets[5] and saves it as "<wallpaperID>_widget", returning
 * saveBitmap's string.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.BitmapFactory
import com.template.wallpapermaster.model.Wallpaper
import java.net.URL

suspend fun downloadClockType2Widget(context: Context, wallpaper: Wallpaper, usedID: String): String {
    // "_widget" is a prefix of index 6's "_widget_small", so the two names start alike but stay
    // distinct.
    return SaveWallpaperManager.saveBitmap(
        context,
        URL(wallpaper.wallpaperAssets[5]).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) },
        "${wallpaper.wallpaperID}_widget",
        usedID
    )
}
