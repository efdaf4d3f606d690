/*
 * Saves the clock-face background bitmap that ClockType3WallpaperPreview must already hold in
 * bmpClockBg, returning saveBitmap's string.
 */
package com.template.wallpapermaster.objects

import android.content.Context

import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.wallpaper.preview.ClockType3WallpaperPreview

suspend fun saveClockType3ClockBackground(context: Context, wallpaper: Wallpaper, usedID: String): String {
    // When bmpClockBg is null nothing is saved and "" comes back; otherwise wallpaper "7" is saved
    // as "7_clockBg".
    return ClockType3WallpaperPreview.bmpClockBg?.let {
        SaveWallpaperManager.saveBitmap(context, it, wallpaper.wallpaperID + "_clockBg", usedID)
    } ?: ""
}
