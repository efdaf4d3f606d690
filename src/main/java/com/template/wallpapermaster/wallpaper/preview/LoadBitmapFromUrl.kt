/*
 * Downloads the image at the given URL and decodes it, returning null when the data cannot be
 * decoded.
 */
package com.template.wallpapermaster.wallpaper.preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.net.URL

suspend fun loadBitmapFromUrl(bg: String?): Bitmap? {
    return URL(bg).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
}
