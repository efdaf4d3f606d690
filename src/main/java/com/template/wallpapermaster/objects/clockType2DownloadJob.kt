/*
 * Downloads every clock type 2 asset and the thumbnail of one wallpaper in parallel under one
 * shared supervisor job. It then awaits each result in turn and posts either the success callback
 * or the failure callback to the listener. The function is suspend, so it must run inside a
 * coroutine, and that coroutine's Job becomes the supervisor's parent.
 */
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
 * failure to iDownloadWallpaperAndAssets on the main thread.
 */
suspend fun CoroutineScope.clockType2DownloadJob(context: Context, wallpaper: Wallpaper, usedID: String, iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets) {

    // Assets download
    val downloadJob = SupervisorJob(this.coroutineContext[Job])
    // Each async takes downloadJob as its parent, so one failed download does not cancel its
    // siblings or the caller's scope; its exception is held until await rethrows it.
    val bgJob = this.async(downloadJob, block = { loadClockType2Bg(context, wallpaper, usedID) })
    val bg2Job = this.async(downloadJob, block = { downloadClockType2Bg(context, wallpaper, usedID) })
    val secJob = this.async(downloadJob, block = { downloadClockType2Sec(context, wallpaper, usedID) })
    val minJob = this.async(downloadJob, block = { downloadClockType2Min(context, wallpaper, usedID) })
    val hourJob = this.async(downloadJob, block = { downloadClockType2Hour(context, wallpaper, usedID) })
    val tickJob = this.async(downloadJob, block = { downloadClockType2Tick(context, wallpaper, usedID) })
    val widgetJob = this.async(downloadJob, block = { downloadClockType2Widget(context, wallpaper, usedID) })
    val previewClockJob = this.async(downloadJob, block = { downloadClockType2PreviewClock(context, wallpaper, usedID) })
    val widgetSmallJob = this.async(downloadJob, block = { downloadClockType2WidgetSmall(context, wallpaper, usedID) })

    // Thumbnail download
    val thumbJob = this.async(downloadJob) {

        // Opens the thumbnail URL and decodes the stream into a bitmap, with use closing the
        // stream. It saves the bitmap under the name wallpaperID plus "_thumb" for usedID.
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
        bg2Job.await() //await for wallpaper assets download

        secJob.await()

        minJob.await()

        hourJob.await()

        tickJob.await()

        widgetJob.await()

        previewClockJob.await()

        widgetSmallJob.await()

        thumbJob.await() //await for thumbnail download

        bgJob.await()

        // GlobalScope runs the callback on the main thread apart from the calling scope, and this
        // function does not wait for it.
        GlobalScope.launch(Dispatchers.Main, block = { notifyClockType2Success(iDownloadWallpaperAndAssets,
            wallpaper) })

    }catch (e: Exception) {
        e.printStackTrace()
        Log.e("DownloadManager", e.toString())
        e.printStackTrace()
        // Cancelling the supervisor stops every download still running, because all of them are
        // its children.
        downloadJob.cancel()
        GlobalScope.launch(Dispatchers.Main, block = { notifyClockType2Failure(iDownloadWallpaperAndAssets) })
    }

    // A SupervisorJob stays active until it is completed, so without this the caller's scope,
    // which is its parent, would never finish.
    downloadJob.complete()
    Log.e("DownloadManager", "Clock Wallpaper download finished")
}
