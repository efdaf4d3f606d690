/*
 * Downloads the preview-clock image from wallpaperAssets[6] and saves it as
 * "<wallpaperID>_preview_clock". When PhotoClockWallpaperPreview holds a mask, the image is first
 * resized to the mask's size. If there is no mask, or saving the resized image yields null, the
 * image is downloaded again and saved at its own size. The save result, possibly null, is
 * returned.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.wallpaper.preview.PhotoClockWallpaperPreview
import java.net.URL
import kotlinx.coroutines.CoroutineScope

class PreviewClockSaver(private val context: Context, private val wallpaper: Wallpaper, private val usedID: String) {
    suspend operator fun invoke(scope: CoroutineScope): String? {
        PhotoClockWallpaperPreview.bmpMask?.let {
            val urlPreviewClock = URL(wallpaper.wallpaperAssets[6])

            val bitmapPreviewClock = urlPreviewClock.openConnection().getInputStream().use { stream -> BitmapFactory.decodeStream(stream) }

            // Filtered resize to the mask's size, e.g. an 800x600 download with a 1080x1920 mask
            // is stretched to 1080x1920.
            val scaledBitmap = Bitmap.createScaledBitmap(bitmapPreviewClock, it.width, it.height, true)

            // If saving the scaled image yields null, fall back to the unscaled one below
            SaveWallpaperManager.saveBitmap(context, scaledBitmap, "${wallpaper.wallpaperID}_preview_clock", usedID)?.let { saved ->
                return saved
            }
        }

        // After a null save of the scaled image, this fetches the same URL a second time.
        val urlPreviewClock = URL(wallpaper.wallpaperAssets[6])
        val bitmapPreviewClock = urlPreviewClock.openConnection().getInputStream().use { stream -> BitmapFactory.decodeStream(stream) }

        return SaveWallpaperManager.saveBitmap(context, bitmapPreviewClock, "${wallpaper.wallpaperID}_preview_clock", usedID)
    }
}
