/*
 * Downloads the wallpaper's background image, decodes it into a bitmap and passes it to
 * SaveWallpaperManager.saveBitmap, returning the string that call gives back. Network and stream
 * errors are not caught here, so they reach the caller.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.template.wallpapermaster.model.Wallpaper

import java.net.URL

class WallpaperBgDownloader(
    private val context: Context,
    private val wallpaper: Wallpaper,
    private val usedID: String
) {

    suspend operator fun invoke(): String {

        // A bitmap that cannot be decoded fails here with a NullPointerException
        val bitmapDownload: Bitmap =
            URL(wallpaper.wallpaperBG).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }

        // The "_bg" suffix keeps this save apart from the thumb and particle saves of the same
        // wallpaper.
        return SaveWallpaperManager.saveBitmap(context, bitmapDownload, wallpaper.wallpaperID + "_bg", usedID)

    }

}
