/*
 * Forwards a particle download failure to the listener by calling its onDownloadFailed callback.
 */
package com.template.wallpapermaster.objects

import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets

suspend fun notifyParticleDownloadFailed(iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets) =
    iDownloadWallpaperAndAssets.onDownloadFailed()
