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
    // Each async is parented to its own SupervisorJob, not the receiver scope, so a failure
    // stays in its Deferred and is rethrown only at await.
    val resDeferred = SupervisorJob().let { async(it) { saveParticleBgBitmap(context, wallpaper, usedID) } }
    val res1Deferred =
        SupervisorJob().let { async(it) { saveParticle1Bitmap(context, wallpaper, usedID) } }
    val res2Deferred =
        SupervisorJob().let { async(it) { saveParticle2Bitmap(context, wallpaper, usedID) } }
    val res3Deferred =
        SupervisorJob().let { async(it) { saveParticle3Bitmap(context, wallpaper, usedID) } }
    val res4Deferred =
        SupervisorJob().let { async(it) { saveThumbBitmap(context, wallpaper, usedID) } }

    try {
        // Wait for every asset to finish; results are not inspected
        resDeferred.await()
        res1Deferred.await()
        res2Deferred.await()
        res3Deferred.await()
        res4Deferred.await()

        // Callbacks are posted to the main thread and may run after this function returns.
        GlobalScope.launch(Dispatchers.Main) {
            iDownloadWallpaperAndAssets.onDownloadSuccess(wallpaper)
        }
    } catch (e: Exception) {
        // Any exception rethrown by an await, cancellation included, lands here and is reported as
        // a failure.
        listOf(resDeferred, res1Deferred, res2Deferred, res3Deferred, res4Deferred).forEach { it.cancel() }
        GlobalScope.launch(Dispatchers.Main) {
            iDownloadWallpaperAndAssets.onDownloadFailed()
        }
    }
    Log.e("SaveWallpaperManager", "Particle Wallpaper download finished");
}
