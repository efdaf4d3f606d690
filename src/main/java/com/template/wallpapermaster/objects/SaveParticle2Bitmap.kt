/*
 * Saves the preview's second particle bitmap under the wallpaper ID with a "_particle2" suffix,
 * and returns the saved path or an empty string.
 */
package com.template.wallpapermaster.objects

import android.content.Context

import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.wallpaper.preview.ParticleWallpaperPreview

suspend fun saveParticle2Bitmap(context: Context, wallpaper: Wallpaper, usedId: String): String {
    ParticleWallpaperPreview.particles[1]?.let {
        val path: String? = SaveWallpaperManager.saveBitmap(
            context, it, "${wallpaper.wallpaperID}_particle2", usedId
        )
        // A null path falls through to the empty-string return, so callers get the same result as
        // when no bitmap is cached.
        if (path != null) return path
    }

    return ""
}
