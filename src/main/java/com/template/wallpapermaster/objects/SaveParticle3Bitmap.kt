/*
 * Saves the preview's third particle bitmap under the wallpaper ID with a "_particle3" suffix, and
 * returns the saved path or an empty string.
 */
package com.template.wallpapermaster.objects

import android.content.Context

import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.wallpaper.preview.ParticleWallpaperPreview

suspend fun saveParticle3Bitmap(context: Context, wallpaper: Wallpaper, usedId: String): String {
    // Reading index 2 into a local lets the null check smart-cast it for the saveBitmap call.
    val img = ParticleWallpaperPreview.particles[2]
    if (img != null) {
        val path: String? = SaveWallpaperManager.saveBitmap(
            context, img, "${wallpaper.wallpaperID}_particle3", usedId
        )
        // A null path falls through to the empty-string return.
        if (path != null) return path
    }
    return ""
}
