/*
 * Saves the hour-hand bitmap that ClockType3WallpaperPreview must already hold in bmpHourHand,
 * returning saveBitmap's string.
 */
package com.template.wallpapermaster.objects

import android.content.Context

import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.wallpaper.preview.ClockType3WallpaperPreview

suspend fun saveClockType3HourHand(context: Context, wallpaper: Wallpaper, usedID: String): String {
    // A null bmpHourHand yields "" without saving; otherwise the name is wallpaperID plus "_hour",
    // e.g. "7_hour".
    return ClockType3WallpaperPreview.bmpHourHand?.let {
        SaveWallpaperManager.saveBitmap(context, it, wallpaper.wallpaperID + "_hour", usedID)
    } ?: ""
}
