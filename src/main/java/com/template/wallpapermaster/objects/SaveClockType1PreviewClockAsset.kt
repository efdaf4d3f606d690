package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.BitmapFactory
import com.template.wallpapermaster.model.Wallpaper
import java.net.URL

/**
 * Downloads the preview clock asset and saves it
 */
internal suspend fun saveClockType1PreviewClockAsset(
    context: Context,
    wallpaper: Wallpaper,
    usedID: String
): String {
    // Slot 6 must hold a valid URL, or this throws.
    val bitmap = URL(wallpaper.wallpaperAssets[6]).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
    // The _preview_clock suffix keeps this file apart from the other saved assets of the same
    // wallpaper.
    return SaveWallpaperManager.saveBitmap(
        context,
        bitmap,
        "${wallpaper.wallpaperID}_preview_clock",
        usedID
    )
}
