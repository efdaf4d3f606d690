/*
 * Reports a type 2 clock download failure by calling onDownloadFailed directly on the caller's
 * thread.
 */
package com.template.wallpapermaster.objects

import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets

suspend fun notifyClockType2Failure(iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets) {
                    iDownloadWallpaperAndAssets.onDownloadFailed()
}
