/*
 * Saves the second-hand bitmap that ClockType3WallpaperPreview must already hold in bmpSecHand,
 * returning saveBitmap's string.
 */
package com.template.wallpapermaster.objects

import android.content.Context

import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.wallpaper.preview.ClockType3WallpaperPreview

suspend fun saveClockType3SecondHand(context: Context, wallpaper: Wallpaper, usedID: String): String {
    // A null bmpSecHand yields "" without saving; otherwise the name is wallpaperID plus "_sec",
    // e.g. "7_sec".
    return ClockType3WallpaperPreview.bmpSecHand?.let {
        SaveWallpaperManager.saveBitmap(context, it, wallpaper.wallpaperID + "_sec", usedID)
    } ?: ""
}
