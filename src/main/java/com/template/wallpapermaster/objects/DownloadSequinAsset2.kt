package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.BitmapFactory
import com.template.wallpapermaster.model.Wallpaper
import java.net.URL

/**
 * Downloads the image at the wallpaper's asset url, saves it through SaveWallpaperManager and returns the result.
 */
suspend fun fetchWallpaperAsset2(context: Context, wallpaper: Wallpaper, usedID: String): String {
    // An unreachable url throws here, before decoding, so nothing is saved for this slot.
    val stream = URL(wallpaper.wallpaperAssets[2]).openConnection().getInputStream()
    val bitmap = stream.use { BitmapFactory.decodeStream(it) }
    // The _giff2 suffix keeps this slot's saved name apart from the other slots.
    return SaveWallpaperManager.saveBitmap(
        context,
        bitmap,
        "${wallpaper.wallpaperID}_giff2",
        usedID
    )
}
