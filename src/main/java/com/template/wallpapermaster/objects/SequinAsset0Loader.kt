/*
 * Fetches wallpaperAssets[0] over the network, decodes it into a bitmap and saves it under the
 * wallpaper's ID plus "_bg1". For example, ID 42 is saved as "42_bg1".
 */
package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.BitmapFactory

import com.template.wallpapermaster.model.Wallpaper

import java.net.URL

import kotlinx.coroutines.CoroutineScope

class SequinAsset0Loader(private val context: Context, private val wallpaper : Wallpaper, private val usedID : String) {
    /**
     * The only branch is else, so invoke returns whatever saveBitmap returns.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) = when(val bitmap =
        URL(
            wallpaper.wallpaperAssets[0]
        ).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
    ){else-> SaveWallpaperManager.saveBitmap(context, bitmap,"${wallpaper.wallpaperID}_bg1",usedID)}
}
