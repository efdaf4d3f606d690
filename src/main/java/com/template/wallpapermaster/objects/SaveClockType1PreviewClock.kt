/*
 * Downloads the clock preview image from the seventh wallpaper asset URL and saves it under the
 * wallpaper ID plus "_preview_clock". When the second-hand bitmap is loaded, the image is first
 * resized to that bitmap's size.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.wallpaper.preview.ClockType1WallpaperPreview

import java.net.URL

suspend fun saveClockType1PreviewClock(
    context: Context, wallpaper: Wallpaper, usedId: String
): String? {
    // Scale the downloaded clock preview to the second hand's size when it is available
    ClockType1WallpaperPreview.bmpSecHand?.let {
        // A non-null save result returns at once, and the stream is closed by use after decoding.
        SaveWallpaperManager.saveBitmap(
            context, Bitmap.createScaledBitmap(
                URL(
                    wallpaper.wallpaperAssets[6]
                ).openConnection().getInputStream().use { stream ->
                    BitmapFactory.decodeStream(stream)
                }, it.width, it.height, true
            ), wallpaper.wallpaperID + "_preview_clock", usedId
        )?.let { result -> return result }
    }
    // Runs when no second-hand bitmap is loaded or the scaled save returned null, downloading the
    // image again and saving it at its decoded size.
    return SaveWallpaperManager.saveBitmap(
        context, URL(
            wallpaper.wallpaperAssets[6]
        ).openConnection().getInputStream().use { stream ->
            BitmapFactory.decodeStream(stream)
        }, wallpaper.wallpaperID + "_preview_clock", usedId
    )
}
