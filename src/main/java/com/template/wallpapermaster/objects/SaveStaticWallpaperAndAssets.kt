/*
 * Downloads a static wallpaper's full image and its thumbnail at the same time, waits for both,
 * then tells the download listener on the main thread whether it worked. The thumbnail is read
 * from wallpaper.wallpaperThumb, decoded to a bitmap and saved under the wallpaper ID plus
 * "_thumb" for the given usedID.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.BitmapFactory
import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets
import com.template.wallpapermaster.model.Wallpaper
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.saveStaticWallpaperAndAssets(
    context: Context,
    wallpaper: Wallpaper,
    usedID: String,
    iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets
) {
    //save the actual wallpaper resource user have chosen
    val bgJob = async(SupervisorJob()) {
        staticWallpaperBg(context, wallpaper, usedID)
    }
    //download and save the thumb version of actual wallpaper
    val thumbJob = async(SupervisorJob()) {
        val url = URL(wallpaper.wallpaperThumb)
        val bitmap =
            url.openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
        SaveWallpaperManager.saveBitmap(
            context,
            bitmap,
            wallpaper.wallpaperID + "_thumb",
            usedID
        )
    }
    // An error in either job is thrown here at await. Each async has its own SupervisorJob parent,
    // so the error does not first cancel the calling scope.
    try {
        //wait for both job to finish
        bgJob.await()
        thumbJob.await()
        // GlobalScope on Main runs the callback on the UI thread, whatever dispatcher the caller
        // uses.
        GlobalScope.launch(Dispatchers.Main) {
            notifyStaticDownloadSuccess(
                iDownloadWallpaperAndAssets,
                wallpaper
            )
        }
    } catch (e: Exception) {
        // Cancels both jobs so the one still running stops once the other has failed.
        listOf(bgJob, thumbJob).forEach { it.cancel() }
        GlobalScope.launch(Dispatchers.Main) {
            notifyStaticDownloadFailed(iDownloadWallpaperAndAssets)
        }
    }
}
