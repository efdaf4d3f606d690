/*
 * Saves the small tick-mark bitmap that ClockType3WallpaperPreview must already hold in
 * bmpTicksSmall, returning saveBitmap's string.
 */
package com.template.wallpapermaster.objects

import android.content.Context

import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.wallpaper.preview.ClockType3WallpaperPreview

suspend fun saveClockType3TicksSmall(context: Context, wallpaper: Wallpaper, usedID: String): String {
    // A null bmpTicksSmall yields "" without saving; otherwise the name is wallpaperID plus
    // "_ticksSmall", e.g. "7_ticksSmall".
    return ClockType3WallpaperPreview.bmpTicksSmall?.let {
        SaveWallpaperManager.saveBitmap(context, it, wallpaper.wallpaperID + "_ticksSmall", usedID)
    } ?: ""
}
