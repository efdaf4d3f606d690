/*
 * Saves a wallpaper's preview bitmaps and a freshly downloaded thumbnail as image files, then
 * reports success or failure to a callback on the main thread. Every image is written in its own
 * async child, and all children are awaited before the success callback is posted. Bitmaps are
 * read from the shared Counters state when each child runs, and a missing one is skipped rather
 * than treated as an error.
 */
package app.wallpaper.save

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Log
import app.util.FileNameBuilder
import app.util.PrefixedNameBuilder
import app.wallpaper.model.Wallpaper
import app.wallpaper.preview.Counters
import G7.E0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import presentation.DownloadCallback
import java.net.URL

/**
 * As a CoroutineScope extension, the async children belong to the caller's scope, so a failing
 * child can also cancel that scope.
 */
suspend fun CoroutineScope.saveSequinWallpaperAndAssets(
    context: Context,
    wallpaper: Wallpaper,
    fileNamePrefix: String,
    callback: DownloadCallback
) {
    try {
        // A null bitmap makes the child yield "" and write nothing, so absent layers do not fail
        // the save.
        val bg = async(E0_2.a()) {
            Counters.backgroundBitmap?.let {
                val name = FileNameBuilder.build(wallpaper.name, "_bg")
                ImageSaver.save(context, it, name, fileNamePrefix)
            } ?: ""
        }
        val bg1 = async(E0_2.a()) {
            Counters.secondBackgroundBitmap?.let {
                val name = FileNameBuilder.build(wallpaper.name, "_bg1")
                ImageSaver.save(context, it, name, fileNamePrefix)
            } ?: ""
        }
        // Frame indices are zero-based and suffixes one-based: index 0 is saved as _giff1 and
        // index 5 as _giff6.
        val giff1 = async(E0_2.a()) {
            Counters.gifFrames.get(0)?.let {
                val name = FileNameBuilder.build(wallpaper.name, "_giff1")
                ImageSaver.save(context, it, name, fileNamePrefix)
            } ?: ""
        }
        val giff2 = async(E0_2.a()) {
            Counters.gifFrames.get(1)?.let {
                val name = FileNameBuilder.build(wallpaper.name, "_giff2")
                ImageSaver.save(context, it, name, fileNamePrefix)
            } ?: ""
        }
        val giff3 = async(E0_2.a()) {
            Counters.gifFrames.get(2)?.let {
                val name = FileNameBuilder.build(wallpaper.name, "_giff3")
                ImageSaver.save(context, it, name, fileNamePrefix)
            } ?: ""
        }
        val giff4 = async(E0_2.a()) {
            Counters.gifFrames.get(3)?.let {
                val name = FileNameBuilder.build(wallpaper.name, "_giff4")
                ImageSaver.save(context, it, name, fileNamePrefix)
            } ?: ""
        }
        val giff5 = async(E0_2.a()) {
            Counters.gifFrames.get(4)?.let {
                val name = FileNameBuilder.build(wallpaper.name, "_giff5")
                ImageSaver.save(context, it, name, fileNamePrefix)
            } ?: ""
        }
        val giff6 = async(E0_2.a()) {
            Counters.gifFrames.get(5)?.let {
                val name = FileNameBuilder.build(wallpaper.name, "_giff6")
                ImageSaver.save(context, it, name, fileNamePrefix)
            } ?: ""
        }
        // Unlike the other images, the thumbnail is fetched from wallpaper.url on every call, and
        // it has no empty-string fallback.
        val thumb = async(E0_2.a()) {
            val bitmap = URL(wallpaper.url).openConnection().getInputStream().use {
                BitmapFactory.decodeStream(it)
            }
            val name = PrefixedNameBuilder.build(StringBuilder(), wallpaper.name, "_thumb")
            ImageSaver.save(context, bitmap, name, fileNamePrefix)
        }

        // Each result is awaited in turn; the background last.
        bg1.await()
        giff1.await()
        giff2.await()
        giff3.await()
        giff4.await()
        giff5.await()
        giff6.await()
        thumb.await()
        bg.await()
        // The callback coroutine is launched in GlobalScope and not joined, so this function can
        // return before onDownloadFinished runs.
        GlobalScope.launch(Dispatchers.Main) {
            callback.onDownloadFinished(wallpaper)
            Log.e("SaveWallpaperManager", "Sequin Wallpaper onDownloadSuccess")
        }
    } catch (e: Exception) {
        Log.e("SaveWallpaperManager", e.toString())
        e.printStackTrace()
        GlobalScope.launch(Dispatchers.Main) {
            callback.showDownloadError()
            Log.e("SaveWallpaperManager", "Sequin Wallpaper onDownloadFailed")
        }
    }
    // This log line runs on both the success and failure paths.
    Log.e("SaveWallpaperManager", "Sequin Wallpaper download finished")
}
