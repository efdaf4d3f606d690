/*
 * Saves the background bitmap that ClockType3WallpaperPreview must already hold in bmpBg,
 * returning saveBitmap's string.
 */
package com.template.wallpapermaster.objects

import android.content.Context

import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.wallpaper.preview.ClockType3WallpaperPreview

suspend fun saveClockType3Background(context: Context, wallpaper: Wallpaper, usedID: String): String {
    // A null bmpBg skips saving and yields ""; otherwise the file name is wallpaperID plus "_bg",
    // e.g. "7_bg".
    return ClockType3WallpaperPreview.bmpBg?.let {
        SaveWallpaperManager.saveBitmap(context, it, wallpaper.wallpaperID + "_bg", usedID)
    } ?: ""
}
