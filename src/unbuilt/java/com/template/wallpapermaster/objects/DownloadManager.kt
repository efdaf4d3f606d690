package com.template.wallpapermaster.objects

import android.content.Context
import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets
import com.template.wallpapermaster.model.Wallpaper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DownloadManager {

    /**
     * Picks the routine by wallpaper type and returns at once; the result only reaches the caller
     * later through the callback.
     */
    fun downloadWallpaperAndAssets(
        context: Context,
        wallpaper: Wallpaper,
        usedID: String,
        iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets
    ) {
        val wallpaperType = wallpaper.wallpaperType
        // The match is exact and case-sensitive. Any other type launches nothing and never calls
        // the callback, so the caller gets no answer.
        when (wallpaperType) {
            "static" -> downloadStaticWallpaperAndAssets(
                context,
                wallpaper,
                usedID,
                iDownloadWallpaperAndAssets
            )

            "sequin" -> downloadSequinWallpaperAndAssets(
                context,
                wallpaper,
                usedID,
                iDownloadWallpaperAndAssets
            )

            "particle" -> downloadParticleWallpaperAndAssets(
                context,
                wallpaper,
                usedID,
                iDownloadWallpaperAndAssets
            )

            "clock_1" -> downloadClockType1WallpaperAndAssets(
                context,
                wallpaper,
                usedID,
                iDownloadWallpaperAndAssets
            )

            "clock_2" -> downloadClockType2WallpaperAndAssets(
                context,
                wallpaper,
                usedID,
                iDownloadWallpaperAndAssets
            )

            else -> {}
        }
    }

    private fun downloadSequinWallpaperAndAssets(
        context: Context,
        wallpaper: Wallpaper,
        usedID: String,
        iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets
    ) {
        // Each call creates a new scope that nothing keeps or cancels, so the download keeps
        // running after the caller goes away.
        CoroutineScope(Dispatchers.IO).launch {
            sequinDownloadTask(context, wallpaper, usedID, iDownloadWallpaperAndAssets)
        }
    }

    private fun downloadClockType1WallpaperAndAssets(
        context: Context,
        wallpaper: Wallpaper,
        usedID: String,
        iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // The five assets download one after another. The first exception skips the rest, and
            // saves that already finished are not undone here.
            try {
                // background, then the second, minute, hour and small clock assets
                val res = withContext(Dispatchers.IO) { saveClockType1Background(context, wallpaper, usedID) }
                val res1 = withContext(Dispatchers.IO) { saveClockType1Secondary(context, wallpaper, usedID) }
                val res2 = withContext(Dispatchers.IO) { saveClockType1Minimal(context, wallpaper, usedID) }
                val res3 = withContext(Dispatchers.IO) { saveClockType1Hour(context, wallpaper, usedID) }
                val res4 = withContext(Dispatchers.IO) { saveClockType1Small(context, wallpaper, usedID) }
                // Success is reported only after all five saves return without throwing, and it is
                // delivered on the main thread.
                withContext(Dispatchers.Main) {
                    iDownloadWallpaperAndAssets.onDownloadSuccess(wallpaper)
                }
            } catch (e: Exception) {
                // Every failure ends here, including a list with fewer than four assets. The
                // callback gets no cause.
                withContext(Dispatchers.Main) {
                    iDownloadWallpaperAndAssets.onDownloadFailed()
                }
            }
        }
    }

    private fun downloadClockType2WallpaperAndAssets(
        context: Context,
        wallpaper: Wallpaper,
        usedID: String,
        iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            clockType2DownloadTask(context, wallpaper, usedID, iDownloadWallpaperAndAssets)

        }
    }

    private fun downloadParticleWallpaperAndAssets(
        context: Context,
        wallpaper: Wallpaper,
        usedID: String,
        iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            particleDownloadTask(context, wallpaper, usedID, iDownloadWallpaperAndAssets)

        }
    }

    private fun downloadStaticWallpaperAndAssets(
        context: Context,
        wallpaper: Wallpaper,
        usedID: String,
        iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            staticDownloadTask(context, wallpaper, usedID, iDownloadWallpaperAndAssets)

        }
    }
}
