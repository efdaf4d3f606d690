/*
 * Downloads the wallpaper's thumbnail from its URL, decodes it and saves it as the wallpaper ID
 * plus "_thumb".
 */
package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.BitmapFactory
import com.template.wallpapermaster.model.Wallpaper
import java.net.URL

class SequinThumbSaver(
    private val context: Context,
    private val wallpaper: Wallpaper,
    private val usedId: String
) {

    operator fun invoke(): String? {
        // The download runs on the calling thread, and use closes the stream even if decoding
        // throws.
        val bitmap = URL(wallpaper.wallpaperThumb).openConnection().getInputStream().use {
            BitmapFactory.decodeStream(it)
        }
        // The nullable result is passed back unchanged, with no empty-string fallback.
        return SaveWallpaperManager.saveBitmap(
            context,
            bitmap,
            "${wallpaper.wallpaperID}_thumb",
            usedId
        )
    }
}
