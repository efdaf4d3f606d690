/*
 * Downloads the wallpaper's thumbnail, decodes it into a bitmap, and stores it through
 * SaveWallpaperManager.saveBitmap under the wallpaper ID plus "_thumb", returning that call's
 * string.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.BitmapFactory
import com.template.wallpapermaster.model.Wallpaper
import java.net.URL

/**
 * Downloads the thumbnail and saves it
 */
internal suspend fun saveClockType1ThumbAsset(
    context: Context,
    wallpaper: Wallpaper,
    usedID: String
): String {
    // An invalid thumbnail URL makes this throw, and undecodable data yields a null bitmap.
    val bitmap = URL(wallpaper.wallpaperThumb).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
    return SaveWallpaperManager.saveBitmap(
        context,
        bitmap,
        "${wallpaper.wallpaperID}_thumb",
        usedID
    )
}
