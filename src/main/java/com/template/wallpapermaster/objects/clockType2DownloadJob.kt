package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Log

import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets
import com.template.wallpapermaster.model.Wallpaper

import java.net.URL

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Starts the nine asset downloads and the thumbnail download concurrently, then reports success or
 * failure to assets on the main thread.
 */
suspend fun CoroutineScope.clockType2DownloadJob(context: Context, wallpaper: Wallpaper, usedID: String, assets: IDownloadWallpaperAndAssets) {

    // Assets download
    val downloadJob = SupervisorJob(this.coroutineContext[Job])
    val clock2resJOB = this.async(downloadJob, block = { loadClockType2Bg(context, wallpaper, usedID) })
    val clock2res1JOB = this.async(downloadJob, block = { downloadClockType2Bg(context, wallpaper, usedID) })
    val clock2res2JOB = this.async(downloadJob, block = { downloadClockType2Sec(context, wallpaper, usedID) })
    val clock2res3JOB = this.async(downloadJob, block = { downloadClockType2Min(context, wallpaper, usedID) })
    val clock2res4JOB = this.async(downloadJob, block = { downloadClockType2Hour(context, wallpaper, usedID) })
    val clock2res5JOB = this.async(downloadJob, block = { downloadClockType2Tick(context, wallpaper, usedID) })
    val clock2res6JOB = this.async(downloadJob, block = { downloadClockType2Widget(context, wallpaper, usedID) })
    val clock2res7JOB = this.async(downloadJob, block = { downloadClockType2PreviewClock(context, wallpaper, usedID) })
    val clock2res8JOB = this.async(downloadJob, block = { downloadClockType2WidgetSmall(context, wallpaper, usedID) })

    // Thumbnail download
    val downloadThumbnailTASK = this.async(downloadJob) {

        SaveWallpaperManager.saveBitmap(
            context,
            URL(wallpaper.wallpaperThumb).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) },
            "${wallpaper.wallpaperID}_thumb",
            usedID
        )

    }

    // Awaits run in a fixed order; the first failure jumps to catch, and jobs not yet awaited are
    // cancelled.
    try {
        clock2res1JOB.await() //await for wallpaper assets download

        clock2res2JOB.await()

        clock2res3JOB.await()

        clock2res4JOB.await()

        clock2res5JOB.await()

        clock2res6JOB.await()

        clock2res7JOB.await()

        clock2res8JOB.await()

        downloadThumbnailTASK.await() //await for thumbnail download

        clock2resJOB.await()

        // GlobalScope keeps the callback alive even if this scope is cancelled.
        GlobalScope.launch(Dispatchers.Main, block = { notifyClockType2Success(assets,
            wallpaper) })

    }catch (e: Exception) {
        e.printStackTrace()
        Log.e("DownloadManager", e.toString())
        e.printStackTrace()
        downloadJob.cancel()
        GlobalScope.launch(Dispatchers.Main, block = { notifyClockType2Failure(assets) })
    }

    downloadJob.complete()
    Log.e("DownloadManager", "Clock Wallpaper download finished")
}
