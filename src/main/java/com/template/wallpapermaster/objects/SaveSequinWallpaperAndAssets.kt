/*
 * Starts nine concurrent loads of a sequin wallpaper's assets (background, six giffs, background
 * path and thumbnail), then waits for them all. If all succeed, the success callback is posted to
 * the main thread. If one throws, every load is cancelled and the failure callback is posted
 * instead. A final log line is written on both paths.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import android.util.Log
import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets
import com.template.wallpapermaster.model.Wallpaper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.saveSequinWallpaperAndAssets(
    context: Context,
    wallpaper: Wallpaper,
    usedID: String,
    iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets
) {
    // Passing a fresh SupervisorJob detaches each load from the caller's scope, so one failure
    // never cancels its siblings by itself; the catch below cancels them.
    val bg1Job = async(SupervisorJob()) { SequinBg1Saver(context, wallpaper, usedID)() }
    val giff1Job =
        async(SupervisorJob()) { SequinGiff1Saver(context, wallpaper, usedID)() }
    val giff2Job =
        async(SupervisorJob()) { SequinGiff2Saver(context, wallpaper, usedID)() }
    val giff3Job =
        async(SupervisorJob()) { SequinGiff3Saver(context, wallpaper, usedID)() }
    val giff4Job =
        async(SupervisorJob()) { SequinGiff4Saver(context, wallpaper, usedID)() }
    val giff5Job =
        async(SupervisorJob()) { SequinGiff5Saver(context, wallpaper, usedID)() }
    val giff6Job = async(SupervisorJob()) { SequinGiff6Saver(context, wallpaper, usedID)() }
    // The background path comes from a function rather than a saver object; like every other
    // result here, its value is discarded after await.
    val bgJob = async(SupervisorJob()) { sequinBackgroundPath(context, wallpaper, usedID) }
    val thumbJob = async(SupervisorJob()) { SequinThumbSaver(context, wallpaper, usedID)() }

    // Any failed load surfaces only at its await. The first one thrown jumps to catch, which
    // cancels the remaining loads.
    try {
        // The awaits run in this fixed order, so a failure in thumbJob, for example, is seen only
        // after the giff jobs and bgJob have finished.
        giff1Job.await()
        giff2Job.await()
        giff3Job.await()
        giff4Job.await()
        giff5Job.await()
        giff6Job.await()
        bgJob.await()
        thumbJob.await()
        bg1Job.await()
        // GlobalScope runs the callback on the main thread, apart from the caller's scope, and
        // this function returns without waiting for it.
        GlobalScope.launch(Dispatchers.Main) {
            sequinWallpaperDownloadSuccess(iDownloadWallpaperAndAssets, wallpaper)
        }

    } catch (ex: Exception) {
        // Cancelling a job that has already finished does nothing, so all nine can be listed
        // without checking their state.
        listOf(bg1Job, giff1Job, giff2Job, giff3Job, giff4Job, giff5Job, giff6Job, bgJob, thumbJob).forEach { it.cancel() }
        ex.printStackTrace()
        Log.e("SaveWallpaperManager", ex.toString())
        ex.printStackTrace()
        GlobalScope.launch(Dispatchers.Main) {
            sequinWallpaperDownloadFailed(iDownloadWallpaperAndAssets)
        }
    }
    // This line runs after both the success and failure paths, possibly before the posted callback
    // has run.
    Log.e("SaveWallpaperManager", "Sequin Wallpaper download finished")
}
