/*
 * Downloads the clock preview image from the wallpaper's asset at index 7 and saves it under the
 * wallpaper ID plus "_preview_clock". When a second hand bitmap is loaded, the image is first
 * scaled to that bitmap's width and height.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.wallpaper.preview.ClockType2WallpaperPreview
import java.net.URL

suspend fun saveClockType2PreviewClock(context: Context, wallpaper: Wallpaper, usedID: String): String? {
    val secHand = ClockType2WallpaperPreview.bmpSecHand
    // If saving the scaled image gives null, control falls through and the image is downloaded and
    // saved again unscaled.
    if(secHand!= null){
        // Scale the downloaded clock preview to the second hand's size
        val bitmap = Bitmap.createScaledBitmap(
            URL(wallpaper.wallpaperAssets[7]).openConnection().getInputStream().use {
                BitmapFactory.decodeStream(it)
            },
            secHand.width, secHand.height, true
        )
        val clockPath = SaveWallpaperManager.saveBitmap(context, bitmap, "${wallpaper.wallpaperID}_preview_clock", usedID)
        if (clockPath!= null){
            return clockPath
        }
    }
    // This fallback keeps the image's own dimensions.
    val bitmap = URL(wallpaper.wallpaperAssets[7]).openConnection().getInputStream().use {
        BitmapFactory.decodeStream(it)
    }
    val clockPath = SaveWallpaperManager.saveBitmap(context, bitmap, "${wallpaper.wallpaperID}_preview_clock", usedID)
    return clockPath
}
