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
        val deferred1 = async(SupervisorJob()) {
            //Download background resource
            SequinBackgroundLoader(context, wallpaper, usedID)(this)
        }

        val deferred2 = async(SupervisorJob()) {
            //Download back-sequin resource
            SequinAsset0Loader(context, wallpaper, usedID)(this)
        }

        val deferred3 = async(SupervisorJob()) {
            //Download back-shadow-sequin resource
            SequinAsset1Loader(context, wallpaper, usedID)(this)
        }

        val deferred4 = async(SupervisorJob()) {
            //Download front-sequin resource
            fetchWallpaperAsset2(context, wallpaper, usedID)
        }

        val deferred5 = async(SupervisorJob()) {
            //Download front-shadow-sequin resource
            fetchWallpaperAsset3(context, wallpaper, usedID)
        }

        val deferred6 = async(SupervisorJob()) {
            //Download texture resource
            fetchWallpaperAsset4(context, wallpaper, usedID)
        }

        val deferred7 = async(SupervisorJob()) {
            //Download patient touch resource
            fetchWallpaperAsset5(context, wallpaper, usedID)
        }

        val deferred8 = async(SupervisorJob()) {
            //Download preview resource
            fetchWallpaperThumb(context, wallpaper, usedID)
        }

        val deferred9 = async(SupervisorJob()) {
            //Download the sixth animation frame, which the preview reads too
            fetchWallpaperAsset6(context, wallpaper, usedID)
        }

        // Awaited in this order, background last; once an await throws, the catch cancels the
        // remaining deferreds.
        try {
            deferred2.await()
            deferred3.await()
            deferred4.await()
            deferred5.await()
            deferred6.await()
            deferred7.await()
            deferred8.await()
            deferred9.await()
            deferred1.await()

            // Launched outside this scope onto the main thread, so this function can return before
            // the callback runs.
            GlobalScope.launch(Dispatchers.Main) {
                //Display success message
                iDownloadWallpaperAndAssets?.onDownloadSuccess(wallpaper)
            }
        } catch (e: Exception) {
            // Cancellation while awaiting also lands here and is reported as a failure.
            listOf(deferred1, deferred2, deferred3, deferred4, deferred5, deferred6, deferred7, deferred8, deferred9).forEach { it.cancel() }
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
