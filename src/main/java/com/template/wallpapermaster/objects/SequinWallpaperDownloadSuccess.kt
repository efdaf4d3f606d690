/*
 * Passes the finished wallpaper to the listener's onDownloadSuccess, then logs the success at
 * error level under the SaveWallpaperManager tag.
 */
package com.template.wallpapermaster.objects

import android.util.Log
import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets
import com.template.wallpapermaster.model.Wallpaper

fun sequinWallpaperDownloadSuccess(
    iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets,
    wallpaper: Wallpaper
) {
    iDownloadWallpaperAndAssets.onDownloadSuccess(wallpaper)
    Log.e("SaveWallpaperManager", "Sequin Wallpaper onDownloadSuccess")
}
