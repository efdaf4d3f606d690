/*
 * Wraps the success callback in an invokable object. Invoking it passes the wallpaper to
 * onDownloadSuccess on the caller's thread.
 */
package com.template.wallpapermaster.objects

import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets
import com.template.wallpapermaster.model.Wallpaper

import kotlinx.coroutines.CoroutineScope

internal class SaveClockType3Success(
    private val iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets,
    private val wallpaper: Wallpaper
) {
    suspend operator fun invoke(coscope: CoroutineScope) {
        iDownloadWallpaperAndAssets.onDownloadSuccess(wallpaper)
    }
}
