/*
 * Reports a finished sequin wallpaper download by passing the wallpaper to the listener's
 * onDownloadSuccess, then logs it at error priority under the DownloadManager tag. The listener
 * runs on whatever thread calls invoke.
 */
package com.template.wallpapermaster.objects

import android.util.Log

import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets
import com.template.wallpapermaster.model.Wallpaper

import kotlinx.coroutines.CoroutineScope

class SequinSuccessCallback(private val iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets, private val wallpaper: Wallpaper){
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        iDownloadWallpaperAndAssets.onDownloadSuccess(wallpaper)
        Log.e("DownloadManager", "Sequin Wallpaper onDownloadSuccess")
    }
}
