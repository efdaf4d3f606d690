/*
 * Saves every asset of a clock-type-1 wallpaper at the same time and reports the outcome to a
 * listener. Three layers come from bitmaps held statically by ClockType1WallpaperPreview. The
 * other six come from save helpers that get the same context, wallpaper and usedID. run waits for
 * all nine jobs and then posts success or failure to the listener on the main thread.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import android.util.Log
import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.wallpaper.preview.ClockType1WallpaperPreview
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SaveClockType1WallpaperAndAssetsTask(
    private val context: Context,
    private val wallpaper: Wallpaper,
    private val usedID: String,
    private val iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets,
) {

    suspend fun run(scope: CoroutineScope) {
        //Start all tasks asynchronously
        val bgJob = scope.async(SupervisorJob(), block = {
            // A null preview bitmap yields an empty path.
            ClockType1WallpaperPreview.bmpBg?.let {
                // The elvis below also turns a null return from saveBitmap into an empty path. The
                // file key is the wallpaper ID plus a suffix, so ID 42 gives 42_bg.
                SaveWallpaperManager.saveBitmap(context, it, "${wallpaper.wallpaperID}_bg", usedID)
            } ?: ""
        })
        val secJob = scope.async(SupervisorJob(), block = {
            ClockType1WallpaperPreview.bmpSecHand?.let {
                SaveWallpaperManager.saveBitmap(context, it, "${wallpaper.wallpaperID}_sec", usedID)
            } ?: ""
        })
        val minJob = scope.async(SupervisorJob(), block = {
            ClockType1WallpaperPreview.bmpMinHand?.let {
                SaveWallpaperManager.saveBitmap(context, it, "${wallpaper.wallpaperID}_min", usedID)
            } ?: ""
        })
        val hourJob = scope.async(SupervisorJob(), block = { saveClockType1HourHand(context, wallpaper, usedID) })
        val smallJob = scope.async(SupervisorJob(), block = { saveClockType1SmallHand(context, wallpaper, usedID) })
        val tickJob = scope.async(SupervisorJob(), block = { saveClockType1Tick(context, wallpaper, usedID) })
        val widgetJob = scope.async(SupervisorJob(), block = { saveClockType1Widget(context, wallpaper, usedID) })
        val previewClockJob = scope.async(SupervisorJob(), block = { saveClockType1PreviewClock(context, wallpaper, usedID) })
        val thumbJob = scope.async(SupervisorJob(), block = { saveClockType1Thumb(context, wallpaper, usedID) })

        try {
            //Wait for all tasks to be completed
            secJob.await()
            minJob.await()
            hourJob.await()
            smallJob.await()
            tickJob.await()
            widgetJob.await()
            previewClockJob.await()
            thumbJob.await()
            bgJob.await()

            //If all tasks are completed successfully
            GlobalScope.launch(Dispatchers.Main, block = { iDownloadWallpaperAndAssets.onDownloadSuccess(wallpaper) })
        } catch (e: Exception) {
            // Stops the saves still running; files already written stay where they are.
            listOf(bgJob, secJob, minJob, hourJob, smallJob, tickJob, widgetJob, previewClockJob, thumbJob).forEach { it.cancel() }
            Log.e("SaveWallpaperManager", e.message ?: e.toString())
            //Task failed to be completed
            e.printStackTrace()
            GlobalScope.launch(Dispatchers.Main, block = { DownloadFailedNotifier(
                    iDownloadWallpaperAndAssets
                )() })
        }
        // Logged on both paths. A CancellationException raised by an await is also an Exception,
        // so cancelling the caller lands in the failure branch too.
        Log.e("SaveWallpaperManager", "Clock Wallpaper download finished")
    }
}
