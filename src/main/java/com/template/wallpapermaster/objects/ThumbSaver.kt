/*
 * Downloads the wallpaper's thumbnail URL, decodes it into a bitmap and saves it through
 * SaveWallpaperManager as "<wallpaperID>_thumb" under usedID.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.BitmapFactory
import com.template.wallpapermaster.model.Wallpaper
import java.net.URL
import kotlinx.coroutines.CoroutineScope

class ThumbSaver(private val context: Context, private val wallpaper: Wallpaper, private val usedID: String) {
    suspend operator fun invoke(scope: CoroutineScope): String? {
        val url = URL(wallpaper.wallpaperThumb)
        // use closes the stream once decoding ends, even if decoding throws.
        val bitmap = url.openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }

        // A null save result is returned as is.
        return SaveWallpaperManager.saveBitmap(context, bitmap, "${wallpaper.wallpaperID}_thumb", usedID)
    }
}
