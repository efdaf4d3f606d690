/*
 * Saves the bitmap held in SequinWallpaperPreview.bgBitmap under the name wallpaperID_bg and
 * returns its path. It returns an empty string when there is no bitmap or saveBitmap returns null.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.wallpaper.preview.SequinWallpaperPreview

fun sequinBackgroundPath(
    context: Context,
    wallpaper: Wallpaper,
    usedID: String,
): String {

    var backgroundPath = ""

    val bgBitmap = SequinWallpaperPreview.bgBitmap
    if (bgBitmap != null) {
        // For wallpaperID 7 the file name passed is "7_bg".
        val path = SaveWallpaperManager.saveBitmap(
            context, bgBitmap, "${wallpaper.wallpaperID}_bg", usedID
        )
        if (path != null) {
            backgroundPath = path
        }
    }

    return backgroundPath
}
