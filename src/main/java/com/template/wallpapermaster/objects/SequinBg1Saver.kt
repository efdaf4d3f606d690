/*
 * Saves SequinWallpaperPreview's first background bitmap through SaveWallpaperManager, naming it
 * after the wallpaper ID with a "_bg1" suffix.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.wallpaper.preview.SequinWallpaperPreview

class SequinBg1Saver(
    private val context: Context,
    private val wallpaper: Wallpaper,
    private val usedId: String
) {

    operator fun invoke(): String {
        val bitmap = SequinWallpaperPreview.bgBitmap1
        // An empty string is returned both when no bitmap is held and when saveBitmap returns
        // null.
        return if (bitmap != null) {
            SaveWallpaperManager.saveBitmap(
                context,
                bitmap,
                "${wallpaper.wallpaperID}_bg1",
                usedId
            ) ?: ""
        } else {
            ""
        }
    }
}
