/*
 * Tells the listener that a sequin download failed, then logs it at error level.
 */
package com.template.wallpapermaster.objects

import android.util.Log
import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets

fun sequinWallpaperDownloadFailed(iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets) {

    iDownloadWallpaperAndAssets.onDownloadFailed()
    Log.e("SaveWallpaperManager", "Sequin Wallpaper onDownloadFailed")
}
