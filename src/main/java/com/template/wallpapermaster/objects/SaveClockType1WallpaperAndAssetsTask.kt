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

    /**
     * Starts nine asset jobs at once and reports one combined outcome: success only if every job
     * finishes without throwing.
     */
    suspend fun run(scope: CoroutineScope) {
        //Start all tasks asynchronously
        val task = scope.async(SupervisorJob(), block = {
            // A null preview bitmap yields an empty path.
            ClockType1WallpaperPreview.bmpBg?.let {
                SaveWallpaperManager.saveBitmap(context, it, "${wallpaper.wallpaperID}_bg", usedID)
            } ?: ""
        })
        val task1 = scope.async(SupervisorJob(), block = {
            ClockType1WallpaperPreview.bmpSecHand?.let {
                SaveWallpaperManager.saveBitmap(context, it, "${wallpaper.wallpaperID}_sec", usedID)
            } ?: ""
        })
        val task2 = scope.async(SupervisorJob(), block = {
            ClockType1WallpaperPreview.bmpMinHand?.let {
                SaveWallpaperManager.saveBitmap(context, it, "${wallpaper.wallpaperID}_min", usedID)
            } ?: ""
        })
        val task3 = scope.async(SupervisorJob(), block = { saveClockType1HourHand(context, wallpaper, usedID) })
        val task4 = scope.async(SupervisorJob(), block = { saveClockType1SmallHand(context, wallpaper, usedID) })
        val task5 = scope.async(SupervisorJob(), block = { saveClockType1Tick(context, wallpaper, usedID) })
        val task6 = scope.async(SupervisorJob(), block = { saveClockType1Widget(context, wallpaper, usedID) })
        val task7 = scope.async(SupervisorJob(), block = { saveClockType1PreviewClock(context, wallpaper, usedID) })
        val task8 = scope.async(SupervisorJob(), block = { saveClockType1Thumb(context, wallpaper, usedID) })

        try {
            //Wait for all tasks to be completed
            task1.await()
            task2.await()
            task3.await()
            task4.await()
            task5.await()
            task6.await()
            task7.await()
            task8.await()
            task.await()

            //If all tasks are completed successfully
            GlobalScope.launch(Dispatchers.Main, block = { iDownloadWallpaperAndAssets.onDownloadSuccess(wallpaper) })
        } catch (e: Exception) {
            listOf(task, task1, task2, task3, task4, task5, task6, task7, task8).forEach { it.cancel() }
            Log.e("SaveWallpaperManager", e.message ?: e.toString())
            //Task failed to be completed
            e.printStackTrace()
            GlobalScope.launch(Dispatchers.Main, block = { DownloadFailedNotifier(
                    iDownloadWallpaperAndAssets
                )() })
        }
        // Logged on both success and failure.
        Log.e("SaveWallpaperManager", "Clock Wallpaper download finished")
    }
}
