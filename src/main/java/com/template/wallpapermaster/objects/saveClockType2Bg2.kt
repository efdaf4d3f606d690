/*
 * Saves the second background bitmap held by ClockType2WallpaperPreview under the wallpaper ID
 * plus "_bg_2", returning the stored path.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.wallpaper.preview.ClockType2WallpaperPreview

suspend fun saveClockType2Bg2(context: Context,wallpaper: Wallpaper, usedID: String): String {
    // Returns an empty string when no bitmap is loaded.
    return ClockType2WallpaperPreview.bmpBg_2?.let {
        SaveWallpaperManager.saveBitmap(context, it, "${wallpaper.wallpaperID}_bg_2", usedID)
    } ?: ""
}
