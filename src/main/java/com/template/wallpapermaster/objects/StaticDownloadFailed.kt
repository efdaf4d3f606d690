package com.template.wallpapermaster.objects

import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets

/**
 * Report the failed status of the static type wallpaper download
 */
suspend fun staticDownloadFailed(iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets) {
    // Runs on the caller's dispatcher; no main-thread switch happens here.
    iDownloadWallpaperAndAssets.onDownloadFailed()
}
