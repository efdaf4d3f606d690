/*
 * Routes a wallpaper to a save routine chosen by its wallpaperType string and passes the caller's
 * callback along unchanged. Five of the routes go through a private helper that creates a new
 * CoroutineScope on Dispatchers.IO and launches one coroutine calling a same-package function or
 * class. Those helpers return at once, so downloadWallpaperAndAssets returns before any file is
 * fetched, and results reach the caller only through IDownloadWallpaperAndAssets. Neither the
 * scope nor the Job is kept, so nothing here can cancel a download once it has started.
 */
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
     * usedID is passed through untouched to every route, including the SaveWallpaperManager one.
     */
    fun downloadWallpaperAndAssets(
        context: Context,
        wallpaper: Wallpaper,
        usedID: String,
        iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets
    ) {
        val wallpaperType = wallpaper.wallpaperType
        // The match is exact and case-sensitive. Any other type launches nothing and never calls
        // the callback, so the caller gets no answer. clock_3 and clock_photo are saved from their
        // prepared previews.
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

            "clock_3", "clock_photo" -> SaveWallpaperManager.saveWallpaperAndAssets(
                context,
                wallpaper,
                usedID,
                iDownloadWallpaperAndAssets
            )

            else -> {}
        }
    }

    /**
     * Each helper like this one only moves the work onto an IO-dispatched coroutine; what gets
     * saved is decided by the function it calls.
     */
    private fun downloadSequinWallpaperAndAssets(
        context: Context,
        wallpaper: Wallpaper,
        usedID: String,
        iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // The full package name is required because this private member has the same name and
            // signature; an unqualified call would resolve to the member itself and keep launching
            // new coroutines.
            com.template.wallpapermaster.objects.downloadSequinWallpaperAndAssets(context, wallpaper, usedID, iDownloadWallpaperAndAssets)
        }
    }

    private fun downloadClockType1WallpaperAndAssets(
        context: Context,
        wallpaper: Wallpaper,
        usedID: String,
        iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // the full nine-file flow (the top-level function, not this member)
            com.template.wallpapermaster.objects.downloadClockType1WallpaperAndAssets(context, wallpaper, usedID, iDownloadWallpaperAndAssets)
        }
    }

    /**
     * Unlike the other helpers, this one calls a function with a different name, so no
     * qualification is needed.
     */
    private fun downloadClockType2WallpaperAndAssets(
        context: Context,
        wallpaper: Wallpaper,
        usedID: String,
        iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            clockType2DownloadJob(context, wallpaper, usedID, iDownloadWallpaperAndAssets)

        }
    }

    private fun downloadParticleWallpaperAndAssets(
        context: Context,
        wallpaper: Wallpaper,
        usedID: String,
        iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // The object is built with the four arguments and then called through its invoke
            // operator, which receives this coroutine's scope.
            ParticleWallpaperDownload(context, wallpaper, usedID, iDownloadWallpaperAndAssets)(this)

        }
    }

    /**
     * Calls saveStaticWallpaperAndAssets, which has a different name, so no full package name is
     * needed here.
     */
    private fun downloadStaticWallpaperAndAssets(
        context: Context,
        wallpaper: Wallpaper,
        usedID: String,
        iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            saveStaticWallpaperAndAssets(context, wallpaper, usedID, iDownloadWallpaperAndAssets)

        }
    }
}
