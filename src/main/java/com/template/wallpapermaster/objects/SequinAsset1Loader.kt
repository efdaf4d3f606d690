/*
 * Fetches wallpaperAssets[1] over the network, decodes it into a bitmap and saves it under the
 * wallpaper's ID plus "_giff1". For example, ID 42 is saved as "42_giff1".
 */
package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.BitmapFactory

import com.template.wallpapermaster.model.Wallpaper

import java.net.URL

import kotlinx.coroutines.CoroutineScope

class SequinAsset1Loader(private val context: Context, private val wallpaper : Wallpaper, private val usedID : String) {
    /**
     * use closes the input stream even if decoding throws, and the exception still reaches the
     * caller.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) = when(val bitmap =
        URL(
            wallpaper.wallpaperAssets[1]
        ).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
    ){else-> SaveWallpaperManager.saveBitmap(context, bitmap,"${wallpaper.wallpaperID}_giff1",usedID)}
}
