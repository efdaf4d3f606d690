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
        val task = scope.async(SupervisorJob(), block = clockType1Res(context, wallpaper, usedID))
        val task1 = scope.async(SupervisorJob(), block = clockType1Res1(context, wallpaper, usedID))
        val task2 = scope.async(SupervisorJob(), block = clockType1Res2(context, wallpaper, usedID))
        val task3 = scope.async(SupervisorJob(), block = clockType1Res3(context, wallpaper, usedID))
        val task4 = scope.async(SupervisorJob(), block = clockType1Res4(context, wallpaper, usedID))
        val task5 = scope.async(SupervisorJob(), block = clockType1Res5(context, wallpaper, usedID))
        val task6 = scope.async(SupervisorJob(), block = clockType1Res6(context, wallpaper, usedID))
        val task7 = scope.async(SupervisorJob(), block = clockType1Res7(context, wallpaper, usedID))
        val task8 = scope.async(SupervisorJob(), block = clockType1Res8(context, wallpaper, usedID))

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
            GlobalScope.launch(Dispatchers.Main, block = clockType1Success(iDownloadWallpaperAndAssets, wallpaper))
        } catch (e: Exception) {
            Log.e("SaveWallpaperManager", e.printStackTrace().toString())
            //Task failed to be completed
            e.printStackTrace()
            GlobalScope.launch(Dispatchers.Main, block = clockType1Failed(
                    iDownloadWallpaperAndAssets
                ))
        }
        // Logged on both success and failure.
        Log.e("SaveWallpaperManager", "Clock Wallpaper download finished")
    }
}
