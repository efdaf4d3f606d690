/*
 * Saves the preview's background bitmap under the wallpaper ID with a "_bg" suffix, and returns
 * the saved path or an empty string.
 */
package com.template.wallpapermaster.objects

import android.content.Context

import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.wallpaper.preview.ParticleWallpaperPreview

suspend fun saveParticleBgBitmap(context: Context, wallpaper: Wallpaper, usedId: String): String {
    ParticleWallpaperPreview.bmpBg?.let {
        val path: String? = SaveWallpaperManager.saveBitmap(
            context, it, "${wallpaper.wallpaperID}_bg", usedId
        )
        // A null path falls through to the empty-string return, so callers get the same result as
        // when no background is cached.
        if (path != null) return path
    }

    return ""
}
