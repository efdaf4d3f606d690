/*
 * Saves the third animation frame, slot 2 of SequinWallpaperPreview.animBitmaps, through
 * SaveWallpaperManager.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.wallpaper.preview.SequinWallpaperPreview

class SequinGiff3Saver(
    private val context: Context,
    private val wallpaper: Wallpaper,
    private val usedId: String
) {

    operator fun invoke(): String {
        val bitmap = SequinWallpaperPreview.animBitmaps[2]
        return if (bitmap != null) {
            // The name is the wallpaper ID plus "_giff3", so ID 7 gives "7_giff3"; a null result
            // becomes an empty string.
            SaveWallpaperManager.saveBitmap(
                context,
                bitmap,
                "${wallpaper.wallpaperID}_giff3",
                usedId
            ) ?: ""
        } else {
            ""
        }
    }
}
