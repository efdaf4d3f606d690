package com.template.wallpapermaster.objects

import android.content.Context
import android.util.Log
import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets
import com.template.wallpapermaster.model.Wallpaper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

suspend fun CoroutineScope.savePhotoClockWallpaperAndAssets(
    context: Context, wallpaper: Wallpaper,
    usedID: String,
    iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets,
) {

    // Each task gets its own SupervisorJob as parent, so a failure in one does not cancel its
    // siblings or the calling scope; it is rethrown only by await below.
    val resultDeferred: Deferred<String?> = async(SupervisorJob()) {
        savePhotoClockBgPath(context, wallpaper, usedID)
    }

    val res1Deferred: Deferred<String?> = async(SupervisorJob()) {
        savePhotoClockSecHandPath(context, wallpaper, usedID)
    }
    val res2Deferred: Deferred<String?> = async(SupervisorJob()) {
        savePhotoClockMinHandPath(context, wallpaper, usedID)
    }
    val res3Deferred: Deferred<String?> = async(SupervisorJob()) {
        HourHandSaver(context, wallpaper, usedID)(this)
    }
    val res4Deferred: Deferred<String?> = async(SupervisorJob()) {
        TickSaver(context, wallpaper, usedID)(this)
    }
    val res5Deferred: Deferred<String?> = async(SupervisorJob()) {
        MaskSaver(context, wallpaper, usedID)(this)
    }
    val res6Deferred: Deferred<String?> = async(SupervisorJob()) {
        UserImageSaver(context, wallpaper, usedID)(this)
    }
    val res7Deferred: Deferred<String?> = async(SupervisorJob()) {
        PreviewClockSaver(context, wallpaper, usedID)(this)
    }
    val res8Deferred: Deferred<String?> = async(SupervisorJob()) {
        ThumbSaver(context, wallpaper, usedID)(this)
    }

    try {

        // Awaits run in order; the first task that threw jumps to the catch, which cancels the
        // tasks not yet awaited.
        var res1 = res1Deferred.await()
        var res2 = res2Deferred.await()
        var res3 = res3Deferred.await()
        var res4 = res4Deferred.await()
        var res5 = res5Deferred.await()
        var res6 = res6Deferred.await()
        var res7 = res7Deferred.await()
        var res8 = res8Deferred.await()

        var backgroundPath = resultDeferred.await()

        // Launched on the main dispatcher so the listener runs on the main thread whatever
        // dispatcher this was called from.
        GlobalScope.launch(Dispatchers.Main) {
            onPhotoClockDownloadSuccess(iDownloadWallpaperAndAssets,wallpaper)
        }

    } catch (exception: Exception) {
        listOf(resultDeferred, res1Deferred, res2Deferred, res3Deferred, res4Deferred, res5Deferred, res6Deferred, res7Deferred, res8Deferred).forEach { it.cancel() }

        exception.printStackTrace()

        Log.e("SaveWallpaperManager", exception.toString())

        exception.printStackTrace()

        GlobalScope.launch(Dispatchers.Main) {
            onPhotoClockDownloadFailed(iDownloadWallpaperAndAssets)
        }
    }

    // Logged after both the success and the failure paths.
    Log.e("SaveWallpaperManager", "Photo Clock Wallpaper download finished")

}
