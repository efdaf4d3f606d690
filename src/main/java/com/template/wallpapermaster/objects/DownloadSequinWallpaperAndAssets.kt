package com.template.wallpapermaster.objects

import android.content.Context
import android.util.Log
import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets
import com.template.wallpapermaster.model.Wallpaper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Downloads all resources of the sequin type wallpaper
 */
suspend fun downloadSequinWallpaperAndAssets(
    context: Context, wallpaper: Wallpaper,
    usedID: String, iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets?
) {
    coroutineScope {
        // Each async gets its own SupervisorJob, so it is not a child of this scope: one failed
        // download does not cancel the others, and its exception surfaces only at await.
        val bgDeferred = async(SupervisorJob()) {
            //Download background resource
            SequinBackgroundLoader(context, wallpaper, usedID)(this)
        }

        val bg1Deferred = async(SupervisorJob()) {
            //Download back-sequin resource
            SequinAsset0Loader(context, wallpaper, usedID)(this)
        }

        val giff1Deferred = async(SupervisorJob()) {
            //Download back-shadow-sequin resource
            SequinAsset1Loader(context, wallpaper, usedID)(this)
        }

        val giff2Deferred = async(SupervisorJob()) {
            //Download front-sequin resource
            fetchWallpaperAsset2(context, wallpaper, usedID)
        }

        val giff3Deferred = async(SupervisorJob()) {
            //Download front-shadow-sequin resource
            fetchWallpaperAsset3(context, wallpaper, usedID)
        }

        val giff4Deferred = async(SupervisorJob()) {
            //Download texture resource
            fetchWallpaperAsset4(context, wallpaper, usedID)
        }

        val giff5Deferred = async(SupervisorJob()) {
            //Download patient touch resource
            fetchWallpaperAsset5(context, wallpaper, usedID)
        }

        val thumbDeferred = async(SupervisorJob()) {
            //Download preview resource
            fetchWallpaperThumb(context, wallpaper, usedID)
        }

        val giff6Deferred = async(SupervisorJob()) {
            //Download the sixth animation frame, which the preview reads too
            fetchWallpaperAsset6(context, wallpaper, usedID)
        }

        // Awaited in this order, background last; once an await throws, the catch cancels the
        // remaining deferreds.
        try {
            bg1Deferred.await()
            giff1Deferred.await()
            giff2Deferred.await()
            giff3Deferred.await()
            giff4Deferred.await()
            giff5Deferred.await()
            thumbDeferred.await()
            giff6Deferred.await()
            bgDeferred.await()

            // Launched outside this scope onto the main thread, so this function can return before
            // the callback runs.
            GlobalScope.launch(Dispatchers.Main) {
                //Display success message
                iDownloadWallpaperAndAssets?.onDownloadSuccess(wallpaper)
            }
        } catch (e: Exception) {
            // Cancellation while awaiting also lands here and is reported as a failure.
            listOf(bgDeferred, bg1Deferred, giff1Deferred, giff2Deferred, giff3Deferred, giff4Deferred, giff5Deferred, thumbDeferred, giff6Deferred).forEach { it.cancel() }
            Log.e("DownloadManager", e.toString())
            e.printStackTrace()
            GlobalScope.launch(Dispatchers.Main) {
                //Display error message
                iDownloadWallpaperAndAssets?.onDownloadFailed()
            }
        }
        Log.e("DownloadManager", "Sequin Wallpaper download finished")
    }
}
