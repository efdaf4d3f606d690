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
    val sequinPatternAsyncJob = async(SupervisorJob()) { SequinBg1Saver(context, wallpaper, usedID)() }
    val additionalSequinPatternsAsyncJob =
        async(SupervisorJob()) { SequinGiff1Saver(context, wallpaper, usedID)() }
    val sequinGradientAndSeedColorsAsyncJob =
        async(SupervisorJob()) { SequinGiff2Saver(context, wallpaper, usedID)() }
    val sequinPatricleTypesAsyncJob =
        async(SupervisorJob()) { SequinGiff3Saver(context, wallpaper, usedID)() }
    val sequinConfigImagePathsAsyncJob =
        async(SupervisorJob()) { SequinGiff4Saver(context, wallpaper, usedID)() }
    val additionalSequinFloatValuesAsyncJob =
        async(SupervisorJob()) { SequinGiff5Saver(context, wallpaper, usedID)() }
    val bgVideoAsyncJob = async(SupervisorJob()) { SequinGiff6Saver(context, wallpaper, usedID)() }
    val backgroundAsyncJob = async(SupervisorJob()) { sequinBackgroundPath(context, wallpaper, usedID) }
    val finalJob = async(SupervisorJob()) { SequinThumbSaver(context, wallpaper, usedID)() }

    // Any failed load surfaces only at its await. The first one thrown jumps to catch, which
    // cancels the remaining loads.
    try {
        additionalSequinPatternsAsyncJob.await()
        sequinGradientAndSeedColorsAsyncJob.await()
        sequinPatricleTypesAsyncJob.await()
        sequinConfigImagePathsAsyncJob.await()
        additionalSequinFloatValuesAsyncJob.await()
        bgVideoAsyncJob.await()
        backgroundAsyncJob.await()
        finalJob.await()
        sequinPatternAsyncJob.await()
        // Success fires only after all nine loads are awaited. It is posted on Main outside the
        // caller's scope.
        GlobalScope.launch(Dispatchers.Main) {
            sequinWallpaperDownloadSuccess(iDownloadWallpaperAndAssets, wallpaper)
        }

    } catch (ex: Exception) {
        listOf(sequinPatternAsyncJob, additionalSequinPatternsAsyncJob, sequinGradientAndSeedColorsAsyncJob, sequinPatricleTypesAsyncJob, sequinConfigImagePathsAsyncJob, additionalSequinFloatValuesAsyncJob, bgVideoAsyncJob, backgroundAsyncJob, finalJob).forEach { it.cancel() }
        ex.printStackTrace()
        Log.e("SaveWallpaperManager", ex.toString())
        ex.printStackTrace()
        GlobalScope.launch(Dispatchers.Main) {
            sequinWallpaperDownloadFailed(iDownloadWallpaperAndAssets)
        }
    }
    // Logged before the posted callback has necessarily run.
    Log.e("SaveWallpaperManager", "Sequin Wallpaper download finished")
}
