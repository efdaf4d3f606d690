/*
 * Saves the static preview's background bitmap under the wallpaper ID plus "_bg", returning
 * saveBitmap's result, or "" when no bitmap exists or saving returns null.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.wallpaper.preview.StaticWallpaperPreview

internal suspend fun loadStaticBackground(context : Context, wallpaper : Wallpaper, usedID : String) : String {
    StaticWallpaperPreview.bmpBg?.let { bmp -> return SaveWallpaperManager.saveBitmap(context, bmp, wallpaper.wallpaperID + "_bg", usedID) ?: "" }
    return ""
}
