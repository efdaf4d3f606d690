/*
 * Saves the preview's second hand bitmap under the wallpaper ID plus "_sec" and returns
 * saveBitmap's string, or "" when either is null.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.wallpaper.preview.PhotoClockWallpaperPreview

fun savePhotoClockSecHandPath(context: Context, wallpaper: Wallpaper, usedID: String): String {
    // With no bitmap this block is skipped, and the function falls through to return "".
    PhotoClockWallpaperPreview.bmpSecHand?.apply {
        return (SaveWallpaperManager.saveBitmap(
            context = context,
            bitmap = this,
            name = "${wallpaper.wallpaperID}_sec",
            usedID
        )) ?: ""
    }
    return ""
}
