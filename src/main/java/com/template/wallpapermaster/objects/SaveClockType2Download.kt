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
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal class SaveClockType2Download(
    private val context: Context,
    private val wallpaper: Wallpaper,
    private val usedID: String,
    private val iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets
) {
    suspend fun download(coscope: CoroutineScope) {
        // Passing a fresh SupervisorJob detaches this task from coscope's job, so one failed
        // download does not cancel coscope or the other downloads. Its exception surfaces only at
        // await.
        val res = coscope.async(SupervisorJob()) {
            SaveClockType2BgResult(
                context,
                wallpaper,
                usedID
            ).run()
        }
        val res1 = coscope.async(SupervisorJob()) {
            saveClockType2Bg2(
                context,
                wallpaper,
                usedID
            )
        }
        val res2 = coscope.async(SupervisorJob()) {
            saveClockType2SecHand(
                context,
                wallpaper,
                usedID
            )
        }
        val res3 = coscope.async(SupervisorJob()) {
            saveClockType2MinHand(
                context,
                wallpaper,
                usedID
            )
        }
        val res4 = coscope.async(SupervisorJob()) {
            saveClockType2HourHand(
                context,
                wallpaper,
                usedID
            )
        }
        val res5 = coscope.async(SupervisorJob()) {
            saveClockType2Tick(
                context,
                wallpaper,
                usedID
            )
        }
        val res6 = coscope.async(SupervisorJob()) {
            saveClockType2Widget(
                context,
                wallpaper,
                usedID
            )
        }
        val res7 = coscope.async(SupervisorJob()) {
            saveClockType2PreviewClock(
                context,
                wallpaper,
                usedID
            )
        }
        val res8 = coscope.async(SupervisorJob()) {
            saveClockType2WidgetSmall(
                context,
                wallpaper,
                usedID
            )
        }

        val res9 = coscope.async(SupervisorJob()) {
            // The thumbnail is fetched from wallpaperThumb and stored as wallpaperID plus
            // "_thumb", e.g. "42_thumb".
            val inputStream = URL(wallpaper.wallpaperThumb).openConnection().getInputStream()
            val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }

            SaveWallpaperManager.saveBitmap(context,bitmap, wallpaper.wallpaperID + "_thumb",usedID)
        }

        // The first await that throws skips the rest and jumps to catch, which cancels the
        // remaining downloads.
        try {
            res1.await()
            res2.await()
            res3.await()
            res4.await()
            res5.await()
            res6.await()
            res7.await()
            res8.await()
            res9.await()
            res.await()

            // Success is reported only after all ten tasks have completed, and the callback is
            // posted to the main thread.
            GlobalScope.launch(Dispatchers.Main) {
                SaveClockType2DownloadSuccess(iDownloadWallpaperAndAssets,wallpaper).run()

            }
        } catch (e: Exception) {
            listOf(res, res1, res2, res3, res4, res5, res6, res7, res8, res9).forEach { it.cancel() }
            e.printStackTrace()
            Log.e("SaveWallpaperManager", e.toString())
            e.printStackTrace()
            GlobalScope.launch(Dispatchers.Main) {
                SaveClockType2DownloadFailed(iDownloadWallpaperAndAssets).run()
            }
        }

        // This is logged on both paths, possibly before the posted callback has run.
        Log.e("SaveWallpaperManager", "Clock Wallpaper download finished")
    }
}
