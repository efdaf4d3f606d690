/*
 * Saves the clock-type-2 preview background bitmap and returns its stored path. The result is an
 * empty string when no bitmap is held or saveBitmap returns null.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.wallpaper.preview.ClockType2WallpaperPreview

class SaveClockType2BgResult(
    private val context: Context,
    private val wallpaper: Wallpaper,
    private val usedID: String
) {

    fun run(): String {
        var result = ""
        // The shared static is read once, so the null check and the save use the same bitmap.
        val bmpBg = ClockType2WallpaperPreview.bmpBg
        if (bmpBg != null) {
            result = SaveWallpaperManager.saveBitmap(context, bmpBg, wallpaper.wallpaperID + "_bg", usedID) ?: ""
        }
        return result
    }
}
