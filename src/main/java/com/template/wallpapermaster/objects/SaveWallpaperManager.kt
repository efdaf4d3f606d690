/*
 * Downloads a wallpaper's image assets and writes them as bitmap files into a private per-user
 * folder of the app. saveWallpaperAndAssets picks a saver by the wallpaper's type string. Each
 * saver starts its own IO-dispatched scope, so the call returns at once and the work runs in the
 * background. For clock type 3, nine download-and-save jobs run in parallel; the outcome is
 * reported to the IDownloadWallpaperAndAssets listener on the main thread. The save helpers
 * resolve the folder through fileSaveLocation, write PNG or JPEG files and return each file's
 * absolute path.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.content.ContextWrapper
import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.wallpaper.preview.ClockType3WallpaperPreview
import java.net.URL
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no fields of its own; the only outside state it reads is the clock background kept by
 * ClockType3WallpaperPreview.
 */
object SaveWallpaperManager {

    /**
     * Entry point that returns before any file is written, because each branch only launches
     * background work.
     */
    fun saveWallpaperAndAssets(context: Context, wallpaper: Wallpaper, usedID: String, iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets) {
        // Matching is exact and case-sensitive; a type string that matches no branch saves nothing
        // and never calls the listener.
        when(wallpaper.wallpaperType) {
            "sequin" -> {
                saveSequinWallpaperAndAssets(context, wallpaper, usedID, iDownloadWallpaperAndAssets)
            }
            "static" -> {
                saveStaticWallpaperAndAssets(context, wallpaper, usedID, iDownloadWallpaperAndAssets)
            }
            "clock_photo" -> {
                savePhotoClockWallpaperAndAssets(context, wallpaper, usedID, iDownloadWallpaperAndAssets)
            }
            "clock_1" -> {
                saveClockType1WallpaperAndAssets(context, wallpaper, usedID, iDownloadWallpaperAndAssets)
            }
            "clock_2" -> {
                saveClockType2WallpaperAndAssets(context, wallpaper, usedID, iDownloadWallpaperAndAssets)
            }
            "clock_3" -> {
                saveClockType3WallpaperAndAssets(context, wallpaper, usedID, iDownloadWallpaperAndAssets)
            }
            "particle" -> {
                saveParticleWallpaperAndAssets(context, wallpaper, usedID, iDownloadWallpaperAndAssets)
            }
        }
    }

    private fun saveParticleWallpaperAndAssets(context: Context, wallpaper: Wallpaper, usedID: String, iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets) {
        // A fresh scope is made on each call and no reference to it is kept, so the launched work
        // does not follow any caller's lifecycle.
        val coroutine = CoroutineScope(Dispatchers.IO)

        // Inside launch, the explicit this receiver is the coroutine scope, so the call resolves
        // to a CoroutineScope-receiver function of the same name rather than back into this
        // method.
        coroutine.launch {
            // call to download particle wallpaper
            this.saveParticleWallpaperAndAssets(context, wallpaper, usedID, iDownloadWallpaperAndAssets)
        }
    }

    private fun saveStaticWallpaperAndAssets(context: Context, wallpaper: Wallpaper, usedID: String, iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets) {
        val coroutine = CoroutineScope(Dispatchers.IO)

        coroutine.launch {
            // call to download static wallpaper
            this.saveStaticWallpaperAndAssets(context, wallpaper, usedID, iDownloadWallpaperAndAssets)
        }
    }

    private fun saveSequinWallpaperAndAssets(context: Context, wallpaper: Wallpaper, usedID: String, iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets) {
        val coroutine = CoroutineScope(Dispatchers.IO)

        coroutine.launch {
            // call to download sequin wallpaper
            this.saveSequinWallpaperAndAssets(context, wallpaper, usedID, iDownloadWallpaperAndAssets)
        }
    }

    private fun saveClockType1WallpaperAndAssets(context: Context, wallpaper: Wallpaper, usedID: String, iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets) {
        // Follows the same IO pattern as the other savers; the work is handed to a task object
        // that receives the launched coroutine's scope.
        val coroutine = CoroutineScope(Dispatchers.IO)

        coroutine.launch {
            // call to save clock type 1 wallpaper: the nine files CheckWallpaperAssets and the live wallpaper read
            SaveClockType1WallpaperAndAssetsTask(context, wallpaper, usedID, iDownloadWallpaperAndAssets).run(this)
        }
    }

    private fun saveClockType2WallpaperAndAssets(context: Context, wallpaper: Wallpaper, usedID: String, iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets) {
        val coroutine = CoroutineScope(Dispatchers.IO)

        // The download object gets the launched scope, just as the clock type 1 task does.
        coroutine.launch {
            // call to download clock type 2 wallpaper
            SaveClockType2Download(context, wallpaper, usedID, iDownloadWallpaperAndAssets).download(this)
        }
    }

    private fun saveClockType3WallpaperAndAssets(context: Context, wallpaper: Wallpaper, usedID: String, iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets) {
        val coroutine = CoroutineScope(Dispatchers.IO)

        // Resolves to the CoroutineScope extension defined at the end of this object, which does
        // the parallel downloads.
        coroutine.launch {
            // call to download clock type 3 wallpaper
            this.saveClockType3WallpaperAndAssets(context, wallpaper, usedID, iDownloadWallpaperAndAssets)
        }
    }

    private fun savePhotoClockWallpaperAndAssets(context: Context, wallpaper: Wallpaper, usedID: String, iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets) {
        val coroutine = CoroutineScope(Dispatchers.IO)

        coroutine.launch {
            // call to download photo clock wallpaper
            this.savePhotoClockWallpaperAndAssets(context, wallpaper, usedID, iDownloadWallpaperAndAssets)
        }
    }

    /**
     *
     *  local storage functions
     * */


    // this is save bitmap as png and return its path
    fun saveBitmap(context: Context, bitmap: Bitmap, name: String, usedID: String): String {
        val myDir = fileSaveLocation(context, usedID)
        if (!myDir.exists())
            myDir.mkdir()

        val file = File(myDir, "$name.png")
        // FileOutputStream truncates an existing file, so saving twice under one name keeps only
        // the latest image.
        val fOut = FileOutputStream(file)
        // PNG is lossless, so Android ignores the quality value of 100 and stores every pixel.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
        fOut.close()

        // Logged at error level even though this is the success path.
        Log.e("MyWallpaper", file.absolutePath)
        return file.absolutePath
    }

    // this is for bitmap and recycle it and save it as png
    fun saveBitmapAndRecyclePng(context: Context, bitmap: Bitmap, name: String, usedID: String): String {
        val myDir = fileSaveLocation(context, usedID)
        if (!myDir.exists())
            myDir.mkdir()

        val file = File(myDir, "$name.png")
        val fOut = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
        fOut.close()
        // Recycling frees the pixel memory, so the caller must not draw or reuse this bitmap
        // afterwards; the returned path is the only handle left.
        bitmap.recycle()

        Log.e("MyWallpaper", file.absolutePath)
        return file.absolutePath
    }

    // this is for bitmap and recycle it and save it as jpeg
    fun saveBitmapAndRecycleJpeg(context: Context, bitmap: Bitmap, name: String, usedID: String): String {
        val myDir = fileSaveLocation(context, usedID)
        if (!myDir.exists())
            myDir.mkdir()

        // The extension is .jpeg, not .png, so anything reading the file must use the matching
        // name.
        val file = File(myDir, "$name.jpeg")
        val fOut = FileOutputStream(file)
        // JPEG has no alpha channel, so any transparency in the bitmap is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
        fOut.close()
        bitmap.recycle()

        Log.e("MyWallpaper", file.absolutePath)
        return file.absolutePath
    }

    // this is saveLocation of file
    fun fileSaveLocation(context: Context, usedID: String): File {
        val cw = ContextWrapper(context.applicationContext)
        // getDir creates the folder if needed inside the app's private data directory and adds an
        // app_ prefix to its name.
        val directory = cw.getDir("Wallpapers", Context.MODE_PRIVATE)
        // For example, usedID "u1" gives app_Wallpapers/u1. Each user id gets its own folder, so
        // files from different ids never collide.
        val myDir = File(directory, usedID)
        if (!myDir.exists())
            myDir.mkdir()

        return myDir
    }

    /**
     * Runs as an extension on the launched scope so that its async calls start from it; each job
     * downloads and saves one asset and yields its path.
     */
    private suspend fun CoroutineScope.saveClockType3WallpaperAndAssets( context: Context, wallpaper: Wallpaper, usedID: String, iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets) {

        // Launching multiple downloads in parallel
        val bgJob: Deferred<String?> = async(SupervisorJob()) {
            saveClockType3Background(context, wallpaper, usedID)
        }
        // Passing SupervisorJob() as context gives each async a new parent job in place of this
        // scope's job. One failing download then does not cancel the others or the caller, and its
        // exception only surfaces at await below.
        val clockBgJob: Deferred<String?> = async(SupervisorJob()) {
            saveClockType3ClockBackground(context, wallpaper, usedID)
        }
        val secJob: Deferred<String?> = async(SupervisorJob()) {
            saveClockType3SecondHand(context, wallpaper, usedID)
        }
        val minJob: Deferred<String?> = async(SupervisorJob()) {
            saveClockType3MinuteHand(context, wallpaper, usedID)
        }
        val hourJob: Deferred<String?> = async(SupervisorJob()) {
            saveClockType3HourHand(context, wallpaper, usedID)
        }
        val ticksJob: Deferred<String?> = async(SupervisorJob()) {
            saveClockType3Ticks(context, wallpaper, usedID)
        }
        val ticksSmallJob: Deferred<String?> = async(SupervisorJob()) {
            saveClockType3TicksSmall(context, wallpaper, usedID)
        }
        val previewClockJob: Deferred<String?> = async(SupervisorJob()) {
            // Read once from ClockType3WallpaperPreview; when it is null, the scaling branch is
            // skipped and the image is saved at its own size.
            val clockBg = ClockType3WallpaperPreview.bmpClockBg
            if (clockBg != null) {
                // Needs at least seven entries in wallpaperAssets, otherwise indexing throws and
                // the failure path runs. The image is resized to the clock background's size with
                // filtering, for example 400x400 to 512x512. An undecodable stream makes
                // decodeStream return null, which also ends in the failure path.
                val bmpScaled = Bitmap.createScaledBitmap(URL(wallpaper.wallpaperAssets[6]).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }, clockBg.width, clockBg.height, true)
                // Both branches write the same name; for example, wallpaperID "w7" gives
                // w7_preview_clock.png.
                saveBitmap(context, bmpScaled, wallpaper.wallpaperID + "_preview_clock", usedID)?.let { return@async it }
            }
            // Falls back to the unscaled image when there is no clock background or saving the scaled one failed
            val bmpFromURL = URL(wallpaper.wallpaperAssets[6]).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
            saveBitmap(context, bmpFromURL, wallpaper.wallpaperID + "_preview_clock", usedID)
        }
        val thumbJob: Deferred<String?> = async(SupervisorJob()) {
            // use closes the network stream after decoding; the thumbnail is saved at its own size
            // as wallpaperID plus _thumb.png.
            val bmpThumb = URL(wallpaper.wallpaperThumb).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
            saveBitmap(context, bmpThumb, wallpaper.wallpaperID + "_thumb", usedID)
        }

        // The first await that throws skips the rest, and the catch cancels the downloads still
        // running.
        try {
            // All jobs are already running in parallel, so this order only decides which failure
            // is reported first; bgJob is checked last.
            clockBgJob.await()
            secJob.await()
            minJob.await()
            hourJob.await()
            ticksJob.await()
            ticksSmallJob.await()
            previewClockJob.await()
            thumbJob.await()
            bgJob.await()

            // Runs only after all nine awaits succeed. GlobalScope lets the callback be posted to
            // the main thread independently of this coroutine.
            GlobalScope.launch(Dispatchers.Main) {
                SaveClockType3Success(iDownloadWallpaperAndAssets, wallpaper)(this)
            }
        }catch (e : Exception){
            // Cancelling a finished job has no effect. Because the jobs are not children of this
            // scope, this explicit cancel is what stops the ones still downloading.
            listOf(bgJob, clockBgJob, secJob, minJob, hourJob, ticksJob, ticksSmallJob, previewClockJob, thumbJob).forEach { it.cancel() }
            e.printStackTrace()

            Log.e("SaveWallpaperManager",e.toString())

            e.printStackTrace()
            // Failure is also reported on the main thread, so the listener receives either the
            // success call or the failure call, never both.
            GlobalScope.launch(Dispatchers.Main) {
                notifyClockType3DownloadFailed(iDownloadWallpaperAndAssets)
            }
        }
        // Logged on both paths, possibly before the main-thread callbacks run, since they are
        // launched and not awaited.
        Log.e("SaveWallpaperManager","Clock Wallpaper download finished")
    }
}
