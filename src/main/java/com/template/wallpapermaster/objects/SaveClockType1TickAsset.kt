package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.BitmapFactory
import com.template.wallpapermaster.model.Wallpaper
import java.net.URL

/**
 * Downloads the tick asset and saves it
 */
internal suspend fun saveClockType1TickAsset(
    context: Context,
    wallpaper: Wallpaper,
    usedID: String
): String {
    // Slot 4 must hold a valid URL, or this throws. Undecodable data yields a null bitmap.
    val bitmap = URL(wallpaper.wallpaperAssets[4]).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
    return SaveWallpaperManager.saveBitmap(
        context,
        bitmap,
        "${wallpaper.wallpaperID}_tick",
        usedID
    )
}
