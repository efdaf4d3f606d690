/*
 * Downloads a particle wallpaper's background, three particle assets and thumbnail at the same
 * time, then reports a single outcome to the listener on the main thread. Each download runs as
 * its own async task. invoke awaits all five, then either posts success with the wallpaper or
 * cancels the others and posts failure.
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

class ParticleWallpaperDownload (private val context : Context, private val wallpaper: Wallpaper, val usedID : String, private val iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {

        // Passing a new SupervisorJob gives each task that job as its parent instead of the caller
        // scope's job. A failing task therefore does not cancel the caller's scope or its sibling
        // tasks, and its exception appears only at await.
        val backgroundTask = coroutineScope.async(SupervisorJob()) {
            WallpaperBgDownloader(context, wallpaper, usedID)()
        }

        val asset1Task = coroutineScope.async(SupervisorJob()) {
            WallpaperParticle1Downloader(context, wallpaper, usedID)()
        }

        val asset2Task = coroutineScope.async(SupervisorJob()) {
            WallpaperParticle2Downloader(context, wallpaper, usedID)()
        }

        val asset3Task = coroutineScope.async(SupervisorJob()) {
            WallpaperParticle3Downloader(context, wallpaper, usedID)()
        }

        val thumbTask = coroutineScope.async(SupervisorJob()) {
            WallpaperThumbDownloader(context, wallpaper, usedID)()
        }

        // The first failed await jumps to the catch, which cancels the tasks still running.
        try {
            // The awaits run in this fixed order, so a task's failure is seen only after every
            // await before it has returned.
            asset1Task.await()
            asset2Task.await()
            asset3Task.await()
            thumbTask.await()
            backgroundTask.await()
            // GlobalScope.launch posts the callback without waiting for it, so invoke can return
            // before the listener has run.
            GlobalScope.launch(Dispatchers.Main) {
                notifyParticleDownloadSuccess(iDownloadWallpaperAndAssets,wallpaper)
            }
        } catch (e: Exception) {
            listOf(backgroundTask, asset1Task, asset2Task, asset3Task, thumbTask).forEach { it.cancel() }
            GlobalScope.launch(Dispatchers.Main) {
                notifyParticleDownloadFailed(iDownloadWallpaperAndAssets)
            }
        }
        Log.e("DownloadManager", "Particle Wallpaper download finished")
    }
}
