/*
 * Downloads and stores every asset of one clock-type-2 wallpaper in parallel, then reports the
 * outcome to the IDownloadWallpaperAndAssets listener on the main thread. download starts ten
 * async tasks on the given scope. Nine hand their work to helper savers, and one fetches the
 * thumbnail itself. It awaits each task in turn, then posts either SaveClockType2DownloadSuccess
 * or SaveClockType2DownloadFailed. All tasks share the same context, wallpaper and usedID.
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
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal class SaveClockType2Download(
    private val context: Context,
    private val wallpaper: Wallpaper,
    private val usedID: String,
    private val iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets
) {
    /**
     * Each async gets its own SupervisorJob, so the tasks are not children of coscope's job. A
     * failing task cancels neither coscope nor its siblings, and its exception only surfaces when
     * its Deferred is awaited.
     */
    suspend fun download(coscope: CoroutineScope) {
        val bgJob = coscope.async(SupervisorJob()) {
            SaveClockType2BgResult(
                context,
                wallpaper,
                usedID
            ).run()
        }
        val bg2Job = coscope.async(SupervisorJob()) {
            saveClockType2Bg2(
                context,
                wallpaper,
                usedID
            )
        }
        val secJob = coscope.async(SupervisorJob()) {
            saveClockType2SecHand(
                context,
                wallpaper,
                usedID
            )
        }
        val minJob = coscope.async(SupervisorJob()) {
            saveClockType2MinHand(
                context,
                wallpaper,
                usedID
            )
        }
        val hourJob = coscope.async(SupervisorJob()) {
            saveClockType2HourHand(
                context,
                wallpaper,
                usedID
            )
        }
        val tickJob = coscope.async(SupervisorJob()) {
            saveClockType2Tick(
                context,
                wallpaper,
                usedID
            )
        }
        val widgetJob = coscope.async(SupervisorJob()) {
            saveClockType2Widget(
                context,
                wallpaper,
                usedID
            )
        }
        val previewClockJob = coscope.async(SupervisorJob()) {
            saveClockType2PreviewClock(
                context,
                wallpaper,
                usedID
            )
        }
        val widgetSmallJob = coscope.async(SupervisorJob()) {
            saveClockType2WidgetSmall(
                context,
                wallpaper,
                usedID
            )
        }

        val thumbJob = coscope.async(SupervisorJob()) {
            // The thumbnail is fetched directly from wallpaper.wallpaperThumb, and use closes the
            // stream once decoding ends.
            val inputStream = URL(wallpaper.wallpaperThumb).openConnection().getInputStream()
            val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }

            // The thumbnail is saved under the wallpaper ID plus "_thumb", so ID 42 gives
            // 42_thumb.
            SaveWallpaperManager.saveBitmap(context,bitmap, wallpaper.wallpaperID + "_thumb",usedID)
        }

        // The first await that throws skips the rest and jumps to catch, which cancels the
        // remaining downloads.
        try {
            // Success is posted only after all ten tasks have finished, and their returned values
            // are discarded.
            bg2Job.await()
            secJob.await()
            minJob.await()
            hourJob.await()
            tickJob.await()
            widgetJob.await()
            previewClockJob.await()
            widgetSmallJob.await()
            thumbJob.await()
            bgJob.await()

            // GlobalScope runs the callback independently of coscope, and Dispatchers.Main puts it
            // on the UI thread.
            GlobalScope.launch(Dispatchers.Main) {
                SaveClockType2DownloadSuccess(iDownloadWallpaperAndAssets,wallpaper).run()

            }
        } catch (e: Exception) {
            // Cancelling a deferred that has already finished has no effect, so cancelling the
            // whole list is fine whichever task failed.
            listOf(bgJob, bg2Job, secJob, minJob, hourJob, tickJob, widgetJob, previewClockJob, widgetSmallJob, thumbJob).forEach { it.cancel() }
            e.printStackTrace()
            Log.e("SaveWallpaperManager", e.toString())
            e.printStackTrace()
            GlobalScope.launch(Dispatchers.Main) {
                SaveClockType2DownloadFailed(iDownloadWallpaperAndAssets).run()
            }
        }

        // This line is reached after either branch, so it logs completion even when the download
        // failed.
        Log.e("SaveWallpaperManager", "Clock Wallpaper download finished")
    }
}
