/*
 * Saves the user's image bitmap held in PhotoClockWallpaperPreview through SaveWallpaperManager,
 * under the name "<wallpaperID>_userImage" and the given usedID.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.wallpaper.preview.PhotoClockWallpaperPreview
import kotlinx.coroutines.CoroutineScope

class UserImageSaver(private val context: Context, private val wallpaper: Wallpaper, private val usedID: String) {
    suspend operator fun invoke(scope: CoroutineScope): String {
        PhotoClockWallpaperPreview.bmpUserImage?.let {
            // A null from saveBitmap, like a missing user image, becomes an empty string, so
            // callers never get null.
            return SaveWallpaperManager.saveBitmap(context, it, "${wallpaper.wallpaperID}_userImage", usedID) ?: ""
        }
        return ""
    }
}
