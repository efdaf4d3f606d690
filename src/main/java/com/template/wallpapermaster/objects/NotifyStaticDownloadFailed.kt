/*
 * Passes a static download failure straight to the listener's onDownloadFailed callback.
 */
package com.template.wallpapermaster.objects

import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets

internal fun notifyStaticDownloadFailed(iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets) {
    iDownloadWallpaperAndAssets.onDownloadFailed()
}
