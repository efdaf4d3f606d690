package com.template.wallpapermaster.objects

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.wallpaper.preview.ClockType3WallpaperPreview
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object SaveWallpaperManager {

    /**
     * Each async gets its own SupervisorJob, so it is not a child of this scope. One failed
     * download cancels neither its siblings nor the caller, and its exception surfaces only at
     * await.
     */
    private suspend fun CoroutineScope.saveClockType3WallpaperAndAssets( context: Context, wallpaper: Wallpaper, usedID: String, iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets) {

        // Launching multiple downloads in parallel
        val res: Deferred<String?> = async(SupervisorJob()) {
            saveAsset(context, wallpaper, usedID)
        }
        val res1: Deferred<String?> = async(SupervisorJob()) {
            saveAsset1(context, wallpaper, usedID)
        }
        val res2: Deferred<String?> = async(SupervisorJob()) {
            saveAsset2(context, wallpaper, usedID)
        }
        val res3: Deferred<String?> = async(SupervisorJob()) {
            saveAsset3(context, wallpaper, usedID)
        }
        val res4: Deferred<String?> = async(SupervisorJob()) {
            saveAsset4(context, wallpaper, usedID)
        }
        val res5: Deferred<String?> = async(SupervisorJob()) {
            saveAsset5(context, wallpaper, usedID)
        }
        val res6: Deferred<String?> = async(SupervisorJob()) {
            saveAsset6(context, wallpaper, usedID)
        }
        val res8: Deferred<String?> = async(SupervisorJob()) {
            // Scales the preview to the clock background's size. The URL is the seventh asset, so
            // wallpaperAssets needs at least seven entries.
            val bmp2 = ClockType3WallpaperPreview.bmpClockBg
            if (bmp2 != null) {
                val bmpScaled = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(URL(wallpaper.wallpaperAssets[6]).openConnection().getInputStream()), bmp2.width, bmp2.height, true)
                saveBitmap(context, bmpScaled, wallpaper.wallpaperID + "_preview_clock", usedID)?.let { return@async it }
            }
            // Falls back to the unscaled image when there is no clock background or saving the scaled one failed
            val bmpFromURL = BitmapFactory.decodeStream(URL(wallpaper.wallpaperAssets[6]).openConnection().getInputStream())
            saveBitmap(context, bmpFromURL, wallpaper.wallpaperID + "_preview_clock", usedID)
        }
        val res9: Deferred<String?> = async(SupervisorJob()) {
            val bmpThumb = BitmapFactory.decodeStream(URL(wallpaper.wallpaperThumb).openConnection().getInputStream())
            saveBitmap(context, bmpThumb, wallpaper.wallpaperID + "_thumb", usedID)
        }

        // The first await that throws skips the rest. Downloads not yet awaited keep running, and
        // their results are dropped.
        try {
            res1.await()
            res2.await()
            res3.await()
            res4.await()
            res5.await()
            res6.await()
            res8.await()
            res9.await()
            res.await()

            // Callbacks run on the main thread in GlobalScope, so cancelling the caller's scope
            // does not stop them.
            GlobalScope.launch(Dispatchers.Main) {
                onClockDownloadSuccess(iDownloadWallpaperAndAssets, wallpaper)
            }
        }catch (e : Exception){
            e.printStackTrace()

            Log.e("SaveWallpaperManager",e.toString())

            e.printStackTrace()
            GlobalScope.launch(Dispatchers.Main) {
                onClockDownloadFailure(iDownloadWallpaperAndAssets)
            }
        }
        // Logged on both the success and the failure path.
        Log.e("SaveWallpaperManager","Clock Wallpaper download finished")
    }
}
