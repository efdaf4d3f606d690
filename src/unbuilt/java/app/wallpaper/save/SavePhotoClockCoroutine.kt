/*
 * Saves every layer of a photo clock wallpaper, plus a preview and a thumbnail, as separate images
 * under mainStoragePath, naming each by the wallpaper name and a suffix. It starts one async job
 * per image in the receiver scope, so all nine run at once. Seven layer bitmaps come from
 * PhotoClockRenderer, and the preview and thumbnail are downloaded from the wallpaper's URLs. Once
 * every job has been awaited, it tells assetSaver on the main thread that the download finished,
 * or reports an error if any job threw.
 */
package app.wallpaper.save

import model.Wallpaper
import image.BitmapDecoder
import G7.E0_2
import app.wallpaper.preview.PhotoClockRenderer
import presentation.DownloadCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import java.net.URL

private suspend fun CoroutineScope.savePhotoClockCoroutine(
    context: Context,
    wallpaper: Wallpaper,
    mainStoragePath: String,
    assetSaver: DownloadCallback,
) {
    try {
        // Each layer job saves its bitmap only when the renderer has one and otherwise yields an
        // empty string, so a missing layer is skipped rather than failing the whole save.
        val bgPhotoClockAsync = async(E0_2.a()) {
            val bitmap = PhotoClockRenderer.getBgBitmap()
            if (bitmap != null) {
                BitmapSaver.save(
                    context,
                    bitmap,
                    "${wallpaper.name}_bg",
                    mainStoragePath
                )
            } else ""
        }

        val secPhotoAsync = async(E0_2.a()) {
            val bitmap = PhotoClockRenderer.getSecBitmap()
            if (bitmap != null) {
                BitmapSaver.save(
                    context,
                    bitmap,
                    "${wallpaper.name}_sec",
                    mainStoragePath
                )
            } else ""
        }

        val minPhotoAsync = async(E0_2.a()) {
            val bitmap = PhotoClockRenderer.getMinBitmap()
            if (bitmap != null) {
                BitmapSaver.save(
                    context,
                    bitmap,
                    "${wallpaper.name}_min",
                    mainStoragePath
                )
            } else ""
        }

        val hourPhotoAsync = async(E0_2.a()) {
            val bitmap = PhotoClockRenderer.getHourBitmap()
            if (bitmap != null) {
                BitmapSaver.save(
                    context,
                    bitmap,
                    "${wallpaper.name}_hour",
                    mainStoragePath
                )
            } else ""
        }

        val tickPhotoAsync = async(E0_2.a()) {
            val bitmap = PhotoClockRenderer.getTickBitmap()
            if (bitmap != null) {
                BitmapSaver.save(
                    context,
                    bitmap,
                    "${wallpaper.name}_tick",
                    mainStoragePath
                )
            } else ""
        }

        val userPhotoAsync = async(E0_2.a()) {
            val bitmap = PhotoClockRenderer.getUserImageBitmap()
            if (bitmap != null) {
                BitmapSaver.save(
                    context,
                    bitmap,
                    "${wallpaper.name}_userImage",
                    mainStoragePath
                )
            } else ""
        }

        val maskBuffPhotoAsync = async(E0_2.a()) {
            val bitmap = PhotoClockRenderer.getMaskBitmap()
            if (bitmap != null) {
                BitmapSaver.save(
                    context,
                    bitmap,
                    "${wallpaper.name}_mask",
                    mainStoragePath
                )
            } else ""
        }

        // The mask bitmap is read here only for its size. With a mask, the image at urls[6] is
        // scaled to the mask's width and height, so a 1080x2400 mask makes the saved preview
        // 1080x2400. Without a mask, the image is saved at its decoded size. A urls list with
        // fewer than seven entries throws here, and the catch handles it.
        val mainImageUrlAsync = async(E0_2.a()) {
            val bitmap = PhotoClockRenderer.getMaskBitmap()
            if (bitmap != null) {
                val download = BitmapDecoder.decode(URL(wallpaper.urls[6]))
                // scale the downloaded image to the mask's size
                val scaledBitmap = Bitmap.createScaledBitmap(download, bitmap.width, bitmap.height, true)

                BitmapSaver.save(
                    context,
                    scaledBitmap,
                    "${wallpaper.name}_preview_clock",
                    mainStoragePath
                )
            } else {
                val imageStream = URL(wallpaper.urls[6]).openConnection().getInputStream()
                val bitmap = imageStream.use { BitmapFactory.decodeStream(it) }

                BitmapSaver.save(
                    context,
                    bitmap,
                    "${wallpaper.name}_preview_clock",
                    mainStoragePath
                )
            }
        }

        // The thumbnail is always downloaded from wallpaper.url(), whatever state the renderer is
        // in.
        val thumbGridPhotoAsync = async(E0_2.a()) {
            val imageStream = URL(wallpaper.url()).openConnection().getInputStream()
            val bitmap = imageStream.use { BitmapFactory.decodeStream(it) }
            BitmapSaver.save(
                context,
                bitmap,
                "${wallpaper.name}_thumb",
                mainStoragePath
            )
        }

        // Every job is started before the first await, so the downloads and saves overlap. Any
        // await rethrows its job's exception into the catch below. The finished callback is
        // reached only after all nine jobs have completed.
        secPhotoAsync.await()
        minPhotoAsync.await()
        hourPhotoAsync.await()
        tickPhotoAsync.await()
        userPhotoAsync.await()
        maskBuffPhotoAsync.await()
        mainImageUrlAsync.await()
        thumbGridPhotoAsync.await()
        bgPhotoClockAsync.await()

        // The callback is posted to the main dispatcher through GlobalScope and is not awaited, so
        // this function can return before the callback runs.
        GlobalScope.launch(Dispatchers.Main) {
            assetSaver.onDownloadFinished(wallpaper)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Log.e("SaveWallpaperManager", "kotlin.Unit")
        e.printStackTrace()
        // The error callback is also posted to the main thread, so the UI is told about any
        // failure from the jobs, the URL reads or the decoding.
        GlobalScope.launch(Dispatchers.Main) {
            assetSaver.showDownloadError()
        }
    }

    // This line runs after both the success path and the catch, so the message is logged even when
    // saving failed.
    Log.e("SaveWallpaperManager", "Photo Clock Wallpaper download finished")
}
