/*
 * Fetches wallpaperBG over the network, decodes it into a bitmap and saves it under the
 * wallpaper's ID plus "_bg". For example, ID 42 is saved as "42_bg".
 */
package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.BitmapFactory

import com.template.wallpapermaster.model.Wallpaper

import java.net.URL

import kotlinx.coroutines.CoroutineScope

class SequinBackgroundLoader(private val context: Context, private val wallpaper : Wallpaper, private val usedID : String) {
    /**
     * If the URL, the connection or the read throws, the exception propagates and saveBitmap is
     * never reached.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) = when(val bitmap = URL(
            wallpaper.wallpaperBG
        ).openConnection().getInputStream().use { stream ->
        BitmapFactory.decodeStream(stream)
    }){else-> SaveWallpaperManager.saveBitmap(context, bitmap,"${wallpaper.wallpaperID}_bg",usedID)}
}
