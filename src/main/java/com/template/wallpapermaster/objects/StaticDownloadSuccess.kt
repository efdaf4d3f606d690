package com.template.wallpapermaster.objects

import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets
import com.template.wallpapermaster.model.Wallpaper

/**
 * Report the success status of the static type wallpaper download
 */
suspend fun staticDownloadSuccess(
    iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets,
    wallpaper: Wallpaper
) {
    // Runs on the caller's dispatcher; nothing here switches to the main thread.
    iDownloadWallpaperAndAssets.onDownloadSuccess(wallpaper)
}
