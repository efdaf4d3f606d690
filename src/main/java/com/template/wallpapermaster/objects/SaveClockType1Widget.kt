/*
 * Saves the preview's loaded widget bitmap under the wallpaper ID plus "_widget" via
 * SaveWallpaperManager.
 */
package com.template.wallpapermaster.objects

import android.content.Context

import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.wallpaper.preview.ClockType1WallpaperPreview

suspend fun saveClockType1Widget(
    context: Context, wallpaper: Wallpaper, usedId: String
): String {
    ClockType1WallpaperPreview.bmpWidget?.let {
        SaveWallpaperManager.saveBitmap(
            context, it, wallpaper.wallpaperID + "_widget", usedId
        )?.let { result -> return result }
    }
    // Reached when no bitmap is loaded or saveBitmap returns null.
    return ""
}
