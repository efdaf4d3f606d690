/*
 * Saves the preview's background bitmap under the wallpaper ID plus "_bg" and returns saveBitmap's
 * string, or "" if either is null.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.wallpaper.preview.PhotoClockWallpaperPreview

fun savePhotoClockBgPath(context: Context, wallpaper: Wallpaper, usedID: String): String {
    // Returning inside apply exits the function, so the last return runs only when there is no
    // bitmap.
    PhotoClockWallpaperPreview.bmpBg?.apply {
        return (SaveWallpaperManager.saveBitmap(
            context = context,
            bitmap = this,
            name = "${wallpaper.wallpaperID}_bg",
            usedID
        )) ?: ""
    }
    return ""
}
