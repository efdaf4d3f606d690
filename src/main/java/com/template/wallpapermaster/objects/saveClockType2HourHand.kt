/*
 * Saves the hour hand bitmap held by ClockType2WallpaperPreview under the wallpaper ID plus
 * "_hour", returning the stored path.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.wallpaper.preview.ClockType2WallpaperPreview

suspend fun saveClockType2HourHand(context: Context, wallpaper: Wallpaper, usedID: String): String {
    // Returns an empty string when the hour hand bitmap is null.
    return ClockType2WallpaperPreview.bmpHourHand?.let {
        SaveWallpaperManager.saveBitmap(context, it, "${wallpaper.wallpaperID}_hour", usedID)
    } ?: ""
}
