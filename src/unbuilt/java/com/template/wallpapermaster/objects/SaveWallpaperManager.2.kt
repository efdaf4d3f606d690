package com.template.wallpapermaster.objects

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.util.Log

import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.wallpaper.preview.ClockType1WallpaperPreview

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object SaveWallpaperManager {

    fun saveWallpaperAndAssets(context: Context, wallpaper: Wallpaper, usedID: String, iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets) {
        // A wallpaperType matching none of these branches starts no work and never calls either
        // callback.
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
        // Each call makes its own IO scope, so this returns at once and the outcome arrives only
        // through the callback.
        val coroutine = CoroutineScope(Dispatchers.IO)

        coroutine.launch {
            // call to download particle wallpaper
            downloadParticleAssets(context, wallpaper, usedID, iDownloadWallpaperAndAssets)
        }
    }

    private fun saveStaticWallpaperAndAssets(context: Context, wallpaper: Wallpaper, usedID: String, iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets) {
        val coroutine = CoroutineScope(Dispatchers.IO)

        coroutine.launch {
            // call to download static wallpaper
            downloadStaticAssets(context, wallpaper, usedID, iDownloadWallpaperAndAssets)
        }
    }

    private fun saveSequinWallpaperAndAssets(context: Context, wallpaper: Wallpaper, usedID: String, iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets) {
        val coroutine = CoroutineScope(Dispatchers.IO)

        coroutine.launch {
            // call to download sequin wallpaper
            downloadSequinAssets(context, wallpaper, usedID, iDownloadWallpaperAndAssets)
        }
    }

    private fun saveClockType1WallpaperAndAssets(context: Context, wallpaper: Wallpaper, usedID: String, iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets) {
        val coroutine = CoroutineScope(Dispatchers.IO)

        coroutine.launch {
            // save background, second hand and minute hand bitmaps; an empty path means nothing was saved
            val res = async {
                // A null preview bitmap yields an empty path, which makes the whole save report
                // failure.
                ClockType1WallpaperPreview.bmpBg?.let {
                    saveBitmap(context, it, "${wallpaper.wallpaperID}_bg", usedID)
                } ?: ""
            }
            val res1 = async {
                ClockType1WallpaperPreview.bmpSecHand?.let {
                    saveBitmap(context, it, "${wallpaper.wallpaperID}_sec", usedID)
                } ?: ""
            }
            val res2 = async {
                ClockType1WallpaperPreview.bmpMinHand?.let {
                    saveBitmap(context, it, "${wallpaper.wallpaperID}_min", usedID)
                } ?: ""
            }

            // Success needs all three paths non-empty. The && stops at the first empty result, but
            // the remaining async saves still run to completion. Either callback is delivered on
            // the main thread.
            if (res.await().isNotEmpty() && res1.await().isNotEmpty() && res2.await().isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    iDownloadWallpaperAndAssets.onDownloadSuccess(wallpaper)
                }
            } else {
                withContext(Dispatchers.Main) {
                    iDownloadWallpaperAndAssets.onDownloadFailed()
                }
            }
        }
    }

    private fun saveClockType2WallpaperAndAssets(context: Context, wallpaper: Wallpaper, usedID: String, iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets) {
        val coroutine = CoroutineScope(Dispatchers.IO)

        coroutine.launch {
            // call to download clock type 2 wallpaper
            downloadClockType2Assets(context, wallpaper, usedID, iDownloadWallpaperAndAssets)
        }
    }

    private fun saveClockType3WallpaperAndAssets(context: Context, wallpaper: Wallpaper, usedID: String, iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets) {
        val coroutine = CoroutineScope(Dispatchers.IO)

        coroutine.launch {
            // call to download clock type 3 wallpaper
            downloadClockType3Assets(context, wallpaper, usedID, iDownloadWallpaperAndAssets)
        }
    }

    private fun savePhotoClockWallpaperAndAssets(context: Context, wallpaper: Wallpaper, usedID: String, iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets) {
        val coroutine = CoroutineScope(Dispatchers.IO)

        coroutine.launch {
            // call to download photo clock wallpaper
            downloadPhotoClockAssets(context, wallpaper, usedID, iDownloadWallpaperAndAssets)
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

        // FileOutputStream truncates an existing file, so saving the same name under the same
        // usedID overwrites the earlier image.
        val file = File(myDir, "$name.png")
        val fOut = FileOutputStream(file)
        // PNG is lossless, so the quality value has no effect here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
        fOut.close()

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
        // Recycling must come after compress, because a recycled bitmap can no longer be drawn or
        // encoded. The caller must not use the bitmap after this returns.
        bitmap.recycle()

        Log.e("MyWallpaper", file.absolutePath)
        return file.absolutePath
    }

    // this is for bitmap and recycle it and save it as jpeg
    fun saveBitmapAndRecycleJpeg(context: Context, bitmap: Bitmap, name: String, usedID: String): String {
        val myDir = fileSaveLocation(context, usedID)
        if (!myDir.exists())
            myDir.mkdir()

        val file = File(myDir, "$name.jpeg")
        val fOut = FileOutputStream(file)
        // For JPEG, 100 asks for the highest quality, which gives the largest file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
        fOut.close()
        bitmap.recycle()

        Log.e("MyWallpaper", file.absolutePath)
        return file.absolutePath
    }

    // this is saveLocation of file
    fun fileSaveLocation(context: Context, usedID: String): File {
        // The application context is used so that no Activity is held by this call.
        val cw = ContextWrapper(context.applicationContext)
        // getDir creates the app-private "app_Wallpapers" folder when needed. Images sit in one
        // subfolder per usedID, so wallpaperID 7 saved for usedID "u1" becomes
        // app_Wallpapers/u1/7_bg.png.
        val directory = cw.getDir("Wallpapers", Context.MODE_PRIVATE)
        val myDir = File(directory, usedID)
        if (!myDir.exists())
            // mkdir creates only this last level; its parent already exists from getDir.
            myDir.mkdir()

        return myDir
    }
}
