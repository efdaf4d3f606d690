/*
 * Forwards a failed download to the given listener's onDownloadFailed, suspending until that call
 * returns.
 */
package com.template.wallpapermaster.objects

import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets

suspend fun notifyClockType3DownloadFailed(iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets) {
    return iDownloadWallpaperAndAssets.onDownloadFailed()
}
