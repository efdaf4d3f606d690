/*
 * Lets a caller report a failed download to the given listener by invoking this object like a
 * function.
 */
package com.template.wallpapermaster.objects

import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets

class DownloadFailedNotifier(
    private val iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets
) {

    suspend operator fun invoke() {

        iDownloadWallpaperAndAssets.onDownloadFailed()

    }

}
