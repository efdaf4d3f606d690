/*
 * Reports a finished type 2 clock download by passing the wallpaper to onDownloadSuccess directly
 * on the calling thread.
 */
package com.template.wallpapermaster.objects

import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets
import com.template.wallpapermaster.model.Wallpaper

suspend fun notifyClockType2Success(iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets , wallpaper: Wallpaper) {
                    iDownloadWallpaperAndAssets.onDownloadSuccess(wallpaper)
}
