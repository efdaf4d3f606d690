/*
 * Downloads the second particle asset of a wallpaper, decodes it into a bitmap and saves it
 * through SaveWallpaperManager, returning that call's string result.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.template.wallpapermaster.model.Wallpaper

import java.net.URL

class WallpaperParticle2Downloader(
    private val context: Context,
    private val wallpaper: Wallpaper,
    private val usedID: String
) {

    /**
     * wallpaperAssets must hold at least two entries, or the index 1 lookup throws before any
     * connection opens. The use block closes the stream even if decoding fails.
     */
    suspend operator fun invoke(): String {

        // A bitmap that cannot be decoded fails here with a NullPointerException
        val bitmapDownload: Bitmap =
            URL(wallpaper.wallpaperAssets[1]).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }

        // The "_particle2" suffix keeps this file apart from the other assets saved for the same
        // wallpaper ID.
        return SaveWallpaperManager.saveBitmap(context, bitmapDownload, wallpaper.wallpaperID + "_particle2", usedID)

    }

}
