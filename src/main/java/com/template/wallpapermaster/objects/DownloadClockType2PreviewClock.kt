/*
 * Fetches the bitmap at wallpaperAssets[7], the highest index among these downloaders, and saves
 * it as "<wallpaperID>_preview_clock".
 */
package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.BitmapFactory
import com.template.wallpapermaster.model.Wallpaper
import java.net.URL

suspend fun downloadClockType2PreviewClock(context: Context, wallpaper: Wallpaper, usedID: String): String {
    // Needs eight asset entries; decodeStream yields null for data that is not a decodable image,
    // and that null is passed on as is.
    return SaveWallpaperManager.saveBitmap(
        context,
        URL(wallpaper.wallpaperAssets[7]).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) },
        "${wallpaper.wallpaperID}_preview_clock",
        usedID
    )
}
