/*
 * Saves a particle wallpaper's background, three particle and thumbnail bitmaps at the same time.
 * It then tells the callback on the main thread whether all of them finished without throwing, and
 * logs completion either way. Each async gets a fresh SupervisorJob as its parent in place of the
 * scope's job. So one failure neither cancels the other saves nor the caller's scope, and it is
 * rethrown only when that Deferred is awaited.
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

suspend fun CoroutineScope.saveParticleWallpaperAndAssets(
    context: Context,
    wallpaper: Wallpaper,
    usedID: String,
    iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets
) {
    val bgDeferred = SupervisorJob().let { async(it) { saveParticleBgBitmap(context, wallpaper, usedID) } }
    val particle1Deferred =
        SupervisorJob().let { async(it) { saveParticle1Bitmap(context, wallpaper, usedID) } }
    val particle2Deferred =
        SupervisorJob().let { async(it) { saveParticle2Bitmap(context, wallpaper, usedID) } }
    val particle3Deferred =
        SupervisorJob().let { async(it) { saveParticle3Bitmap(context, wallpaper, usedID) } }
    val thumbDeferred =
        SupervisorJob().let { async(it) { saveThumbBitmap(context, wallpaper, usedID) } }

    try {
        // Wait for every asset to finish; results are not inspected
        bgDeferred.await()
        particle1Deferred.await()
        particle2Deferred.await()
        particle3Deferred.await()
        thumbDeferred.await()

        // Callbacks are posted to the main dispatcher through GlobalScope, so they are not tied to
        // the calling scope's job.
        GlobalScope.launch(Dispatchers.Main) {
            iDownloadWallpaperAndAssets.onDownloadSuccess(wallpaper)
        }
    } catch (e: Exception) {
        // The first failing await lands here; cancelling all five stops saves that are still
        // running, and cancelling finished ones has no effect.
        listOf(bgDeferred, particle1Deferred, particle2Deferred, particle3Deferred, thumbDeferred).forEach { it.cancel() }
        GlobalScope.launch(Dispatchers.Main) {
            iDownloadWallpaperAndAssets.onDownloadFailed()
        }
    }
    Log.e("SaveWallpaperManager", "Particle Wallpaper download finished");
}
