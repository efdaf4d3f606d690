/*
 * Downloads and saves the nine assets of a type 1 clock wallpaper concurrently, then reports the
 * outcome to the given IDownloadWallpaperAndAssets callback on the main thread. Each save helper
 * runs in its own async child of one coroutineScope, so success is reported only after every child
 * has finished without throwing.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import android.util.Log
import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets
import com.template.wallpapermaster.model.Wallpaper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun downloadClockType1WallpaperAndAssets(context: Context, wallpaper: Wallpaper, usedID: String, iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets){

    try {
        // coroutineScope waits for all children; if any save throws, the other children are
        // cancelled and the exception reaches the catch below.
        coroutineScope {
            // Load assets in parallel
            val bgDeferred = async { saveClockType1Background(context, wallpaper, usedID) }
            val secDeferred = async { saveClockType1Sec(context, wallpaper, usedID) }
            val minDeferred = async { saveClockType1Min(context, wallpaper, usedID) }
            val hourDeferred = async { saveClockType1Hour(context, wallpaper, usedID) }
            val smallDeferred = async { saveClockType1Small(context, wallpaper, usedID) }
            val tickDeferred = async { saveClockType1TickAsset(context, wallpaper, usedID) }
            val widgetDeferred = async { saveClockType1WidgetAsset(context, wallpaper, usedID) }
            val previewClockDeferred = async { saveClockType1PreviewClockAsset(context, wallpaper, usedID) }
            val thumbDeferred = async { saveClockType1ThumbAsset(context, wallpaper, usedID) }


            // --- Await all ---
            secDeferred.await()
            // The order of these awaits does not change the total wait, which equals the slowest
            // save, because every child is already running.
            minDeferred.await()
            hourDeferred.await()
            smallDeferred.await()
            tickDeferred.await()
            widgetDeferred.await()
            previewClockDeferred.await()
            thumbDeferred.await()
            bgDeferred.await()
            // The callback is posted to the main thread, so it may run after this function has
            // returned.
            GlobalScope.launch(Dispatchers.Main) {
                iDownloadWallpaperAndAssets.onDownloadSuccess(wallpaper)
            }

        }
    }  catch (e: Exception) {
        e.printStackTrace()
        Log.e("DownloadManager", "Clock Wallpaper download failed", e)
        e.printStackTrace()
        GlobalScope.launch(Dispatchers.Main) {
          // The failure path hands the callback to DownloadFailedNotifier and invokes it on the
          // main thread.
          DownloadFailedNotifier(iDownloadWallpaperAndAssets)()
        }


    }

    // This line runs after both the success path and the failure path.
    Log.e("DownloadManager", "Clock Wallpaper download finished")

}
