/*
 * Saves all photo-clock layers for one wallpaper in parallel and tells the listener the result on
 * the main thread. Nine async savers start at once, each given the same context, wallpaper and
 * usedID. If every one finishes, it posts onPhotoClockDownloadSuccess; if any throws, it cancels
 * them all and posts onPhotoClockDownloadFailed.
 */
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

    // Passing a fresh SupervisorJob makes it this task's parent instead of the caller's job, so a
    // failing saver does not cancel the calling scope; its exception only comes back through
    // await.
    val bgDeferred: Deferred<String?> = async(SupervisorJob()) {
        savePhotoClockBgPath(context, wallpaper, usedID)
    }

    val secDeferred: Deferred<String?> = async(SupervisorJob()) {
        savePhotoClockSecHandPath(context, wallpaper, usedID)
    }
    val minDeferred: Deferred<String?> = async(SupervisorJob()) {
        savePhotoClockMinHandPath(context, wallpaper, usedID)
    }
    val hourDeferred: Deferred<String?> = async(SupervisorJob()) {
        // These savers are built from the same three inputs and then invoked with the async
        // block's own scope.
        HourHandSaver(context, wallpaper, usedID)(this)
    }
    val tickDeferred: Deferred<String?> = async(SupervisorJob()) {
        TickSaver(context, wallpaper, usedID)(this)
    }
    val maskDeferred: Deferred<String?> = async(SupervisorJob()) {
        MaskSaver(context, wallpaper, usedID)(this)
    }
    val userImageDeferred: Deferred<String?> = async(SupervisorJob()) {
        UserImageSaver(context, wallpaper, usedID)(this)
    }
    val previewClockDeferred: Deferred<String?> = async(SupervisorJob()) {
        PreviewClockSaver(context, wallpaper, usedID)(this)
    }
    val thumbDeferred: Deferred<String?> = async(SupervisorJob()) {
        ThumbSaver(context, wallpaper, usedID)(this)
    }

    try {

        // Awaits run in order; the first task that threw jumps to the catch, which cancels the
        // tasks not yet awaited.
        secDeferred.await()
        minDeferred.await()
        hourDeferred.await()
        tickDeferred.await()
        maskDeferred.await()
        userImageDeferred.await()
        previewClockDeferred.await()
        thumbDeferred.await()

        // The background is awaited last, even though it started first, so success is reported
        // only once it has also finished.
        bgDeferred.await()

        // Callbacks are launched in GlobalScope on the main dispatcher, so this function returns
        // without waiting for them.
        GlobalScope.launch(Dispatchers.Main) {
            onPhotoClockDownloadSuccess(iDownloadWallpaperAndAssets,wallpaper)
        }

    } catch (exception: Exception) {
        listOf(bgDeferred, secDeferred, minDeferred, hourDeferred, tickDeferred, maskDeferred, userImageDeferred, previewClockDeferred, thumbDeferred).forEach { it.cancel() }

        exception.printStackTrace()

        Log.e("SaveWallpaperManager", exception.toString())

        exception.printStackTrace()

        GlobalScope.launch(Dispatchers.Main) {
            onPhotoClockDownloadFailed(iDownloadWallpaperAndAssets)
        }
    }

    // This runs after either branch, so it is logged whether the save succeeded or failed.
    Log.e("SaveWallpaperManager", "Photo Clock Wallpaper download finished")

}
