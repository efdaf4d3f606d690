/*
 * Wraps a single onDownloadFailed call on the given listener, with no thread switch of its own.
 */
package com.template.wallpapermaster.objects

import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets

class SaveClockType2DownloadFailed(
    private val iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets
) {

    fun run() {
        iDownloadWallpaperAndAssets.onDownloadFailed()
    }
}
