/*
 * Saves the minute-hand bitmap that ClockType3WallpaperPreview must already hold in bmpMinHand,
 * returning saveBitmap's string.
 */
package com.template.wallpapermaster.objects

import android.content.Context

import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.wallpaper.preview.ClockType3WallpaperPreview

suspend fun saveClockType3MinuteHand(context: Context, wallpaper: Wallpaper, usedID: String): String {
    // A null bmpMinHand yields "" without saving; otherwise the name is wallpaperID plus "_min",
    // e.g. "7_min".
    return ClockType3WallpaperPreview.bmpMinHand?.let {
        SaveWallpaperManager.saveBitmap(context, it, wallpaper.wallpaperID + "_min", usedID)
    } ?: ""
}
