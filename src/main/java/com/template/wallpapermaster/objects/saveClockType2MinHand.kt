/*
 * Saves the minute hand bitmap held by ClockType2WallpaperPreview under the wallpaper ID plus
 * "_min", returning the stored path.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.wallpaper.preview.ClockType2WallpaperPreview

suspend fun saveClockType2MinHand(context: Context, wallpaper: Wallpaper, usedID: String): String {
    // Returns an empty string when the bitmap is null.
    return ClockType2WallpaperPreview.bmpMinHand?.let {
        SaveWallpaperManager.saveBitmap(context, it, "${wallpaper.wallpaperID}_min", usedID)
    } ?: ""
}
