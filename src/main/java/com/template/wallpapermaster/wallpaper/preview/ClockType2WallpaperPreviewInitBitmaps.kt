/*
 * Downloads a background image and seven clock asset images in parallel, decodes each into a
 * bitmap, and publishes them to ClockType2WallpaperPreview's shared bitmap fields. The bitmaps are
 * written only if the caller's generation still matches loadGeneration, and resizeBitmapas then
 * continues the preparation. Any Exception or OutOfMemoryError is reported through
 * onPreviewPreparedError on the main dispatcher.
 */
package com.template.wallpapermaster.wallpaper.preview

import android.content.Context
import android.graphics.BitmapFactory
import com.template.wallpapermaster.interfaces.IPreviewPrepared
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * assets is read at indices 0 through 6. A shorter list makes the matching download throw inside
 * its deferred, and that failure surfaces at awaitAll and is caught like a failed download.
 */
suspend fun CoroutineScope.loadBitmaps(
    width: Int,
    height: Int,
    context: Context,
    iPreviewPrepared: IPreviewPrepared, bg: String, assets: ArrayList<String>, generation: Int
) {
    // Initialize data asynchronously in parallel

    // Decode bitmaps
    val bgDeferred = async(SupervisorJob()) {
        // Passing a fresh SupervisorJob replaces the scope's job as parent, so these downloads are
        // not children of the receiver scope and a failure in one does not cancel that scope.
        URL(bg).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
    }
    val bgDeferred2 = async(SupervisorJob()) {
        URL(assets[0]).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
    }
    val secHandDeferred = async(SupervisorJob()) {
        URL(assets[1]).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
    }
    val minHandDeferred = async(SupervisorJob()) {
        URL(assets[2]).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
    }
    val hourHandDeferred = async(SupervisorJob()) {
        URL(assets[3]).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
    }
    val tickDeferred = async(SupervisorJob()) {
        URL(assets[4]).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
    }
    val widgetDeferred = async(SupervisorJob()) {
        URL(assets[5]).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
    }

    val widgetSmallDeferred = async(SupervisorJob()) {
        val url = URL(assets[6])
        url.openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
    }

    try {

        // A failed download throws at awaitAll, before any field is written, and a load that a
        // newer initBitmaps call or destroy has replaced writes nothing.
        awaitAll(bgDeferred, bgDeferred2, secHandDeferred, minHandDeferred, hourHandDeferred, tickDeferred, widgetDeferred, widgetSmallDeferred)
        if (generation != ClockType2WallpaperPreview.loadGeneration) return

        // Await results in order
        ClockType2WallpaperPreview.bmpBg = bgDeferred.await()
        ClockType2WallpaperPreview.bmpBg_2 = bgDeferred2.await()
        ClockType2WallpaperPreview.bmpSecHand = secHandDeferred.await()
        ClockType2WallpaperPreview.bmpMinHand = minHandDeferred.await()
        ClockType2WallpaperPreview.bmpHourHand = hourHandDeferred.await()
        ClockType2WallpaperPreview.bmpTick = tickDeferred.await()
        ClockType2WallpaperPreview.bmpWidget = widgetDeferred.await()
        ClockType2WallpaperPreview.bmpWidgetSmall = widgetSmallDeferred.await()

        // Resize bitmaps

        ClockType2WallpaperPreview.resizeBitmapas(width, height, context, iPreviewPrepared)

    } catch (e: Exception) {
        // Launched on Dispatchers.Main so the error callback runs on the main thread, whatever
        // dispatcher this function was called on.
        CoroutineScope(Dispatchers.Main).launch {
            iPreviewPrepared.onPreviewPreparedError()
        }
        e.printStackTrace()
    } catch (ex: OutOfMemoryError) {
        // OutOfMemoryError is an Error, not an Exception, so decoding oversized images needs this
        // separate catch to still report the failure.
        CoroutineScope(Dispatchers.Main).launch {
            iPreviewPrepared.onPreviewPreparedError()
        }
        ex.printStackTrace()
    }
}
