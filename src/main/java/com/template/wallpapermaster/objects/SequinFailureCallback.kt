/*
 * Reports a failed sequin wallpaper download by calling the listener's onDownloadFailed, then logs
 * it at error priority under the DownloadManager tag. The listener runs on the caller's thread.
 */
package com.template.wallpapermaster.objects

import android.util.Log

import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets

import kotlinx.coroutines.CoroutineScope

class SequinFailureCallback(private val iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets) {
    suspend operator fun invoke(coroutineScope: CoroutineScope){
        iDownloadWallpaperAndAssets.onDownloadFailed()
        Log.e("DownloadManager", "Sequin Wallpaper onDownloadFailed")
    }
}
