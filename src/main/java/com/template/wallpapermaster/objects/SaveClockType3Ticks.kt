/*
 * Saves the tick-mark bitmap that ClockType3WallpaperPreview must already hold in bmpTicks,
 * returning saveBitmap's string.
 */
package com.template.wallpapermaster.objects

import android.content.Context

import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.wallpaper.preview.ClockType3WallpaperPreview

suspend fun saveClockType3Ticks(context: Context, wallpaper: Wallpaper, usedID: String): String {
    // A null bmpTicks yields "" without saving; otherwise the name is wallpaperID plus "_ticks",
    // e.g. "7_ticks".
    return ClockType3WallpaperPreview.bmpTicks?.let {
        SaveWallpaperManager.saveBitmap(context, it, wallpaper.wallpaperID + "_ticks", usedID)
    } ?: ""
}
