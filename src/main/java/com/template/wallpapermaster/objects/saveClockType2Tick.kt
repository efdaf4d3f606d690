/*
 * Saves the tick bitmap held by ClockType2WallpaperPreview under the wallpaper ID plus "_tick",
 * returning the stored path.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.wallpaper.preview.ClockType2WallpaperPreview

suspend fun saveClockType2Tick(context: Context,wallpaper: Wallpaper, usedID: String): String {
    // Returns an empty string when no tick bitmap is loaded.
    return ClockType2WallpaperPreview.bmpTick?.let {
        SaveWallpaperManager.saveBitmap(context, it, "${wallpaper.wallpaperID}_tick", usedID)
    } ?: ""
}
