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
    // never cancels its siblings and cancelling the caller leaves loads running.
    val sequinPatternAsyncJob = async(SupervisorJob()) { loadSequinPattern(context, wallpaper, usedID) }
    val additionalSequinPatternsAsyncJob =
        async(SupervisorJob()) { loadAdditionalSequinPatterns(context, wallpaper, usedID) }
    val sequinGradientAndSeedColorsAsyncJob =
        async(SupervisorJob()) { loadSequinGradientAndSeedColors(context, wallpaper, usedID) }
    val sequinPatricleTypesAsyncJob =
        async(SupervisorJob()) { loadSequinPatricleTypes(context, wallpaper, usedID) }
    val sequinConfigImagePathsAsyncJob =
        async(SupervisorJob()) { saveSequinConfigImagePaths(context, wallpaper, usedID) }
    val additionalSequinFloatValuesAsyncJob =
        async(SupervisorJob()) { loadAdditionalSequinFloatValues(context, wallpaper, usedID) }
    val bgVideoAsyncJob = async(SupervisorJob()) { loadBackgroundVideo(context, wallpaper, usedID) }
    val backgroundAsyncJob = async(SupervisorJob()) { loadStaticBackground(context, wallpaper, usedID) }
    val finalJob = async(SupervisorJob()) { loadFinalSequin(context, wallpaper, usedID) }

    // Any failed load surfaces only at its await. The first one thrown jumps to catch while the
    // remaining loads keep running.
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
            notifySequinDownloadSuccess(iDownloadWallpaperAndAssets, wallpaper)
        }

    } catch (ex: Exception) {
        ex.printStackTrace()
        Log.e("SaveWallpaperManager", Unit.toString())
        ex.printStackTrace()
        GlobalScope.launch(Dispatchers.Main) {
            notifySequinDownloadFailed(iDownloadWallpaperAndAssets)
        }
    }
    // Logged before the posted callback has necessarily run.
    Log.e("SaveWallpaperManager", "Sequin Wallpaper download finished")
}
