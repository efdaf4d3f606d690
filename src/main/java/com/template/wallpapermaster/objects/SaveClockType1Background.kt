/*
 * Downloads the image at wallpaperBG, decodes it into a Bitmap and saves it as "<wallpaperID>_bg"
 * through SaveWallpaperManager.saveBitmap, returning that call's string.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.BitmapFactory
import com.template.wallpapermaster.model.Wallpaper
import java.net.URL

suspend fun saveClockType1Background(
    context: Context, wallpaper: Wallpaper, usedID: String
): String {
    return SaveWallpaperManager.saveBitmap(
        context,
        URL(wallpaper.wallpaperBG).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) },
        "${wallpaper.wallpaperID}_bg", usedID
    )
}
