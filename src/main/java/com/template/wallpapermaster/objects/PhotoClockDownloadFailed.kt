/*
 * Passes a photo clock download failure to the callback's onDownloadFailed, on the caller's
 * thread.
 */
package com.template.wallpapermaster.objects

import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets

fun onPhotoClockDownloadFailed(iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets) {
    iDownloadWallpaperAndAssets.onDownloadFailed()

}
