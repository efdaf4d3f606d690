/*
 * Reports a finished photo clock download by passing the wallpaper to the callback's
 * onDownloadSuccess, on the calling thread.
 */
package com.template.wallpapermaster.objects

import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets
import com.template.wallpapermaster.model.Wallpaper

fun onPhotoClockDownloadSuccess(iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets, wallpaper: Wallpaper) {
    iDownloadWallpaperAndAssets.onDownloadSuccess(wallpaper)

}
