/*
 * Downloads one clock image, decodes it with BitmapFactory and passes it to
 * SaveWallpaperManager.saveBitmap together with usedID, returning whatever string that call
 * produces.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.BitmapFactory
import com.template.wallpapermaster.model.Wallpaper
import java.net.URL

/**
 * Reads index 6 (index 7 is the preview clock); stored as "<wallpaperID>_widget_small".
 */
suspend fun downloadClockType2WidgetSmall(context: Context, wallpaper: Wallpaper, usedID: String): String {
    // A wallpaper whose asset list has fewer than seven entries fails here with an index exception
    // before any network request.
    return SaveWallpaperManager.saveBitmap(
        context,
        URL(wallpaper.wallpaperAssets[6]).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) },
        "${wallpaper.wallpaperID}_widget_small",
        usedID
    )
}
