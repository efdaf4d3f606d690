/*
 * Saves the preview's minute hand bitmap under the wallpaper ID plus "_min" and returns
 * saveBitmap's string, or "" when either is null.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.wallpaper.preview.PhotoClockWallpaperPreview

fun savePhotoClockMinHandPath(context: Context, wallpaper: Wallpaper, usedID: String): String {
    // If a bitmap is held, the function always returns from inside this block.
    PhotoClockWallpaperPreview.bmpMinHand?.apply {
        return (SaveWallpaperManager.saveBitmap(
            context = context,
            bitmap = this,
            name = "${wallpaper.wallpaperID}_min",
            usedID
        )) ?: ""
    }
    return ""
}
