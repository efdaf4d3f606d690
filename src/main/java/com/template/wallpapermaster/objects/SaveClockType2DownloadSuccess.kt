/*
 * Holds a listener and a wallpaper. When run is called, it passes that wallpaper to the listener's
 * onDownloadSuccess on whatever thread the caller is using.
 */
package com.template.wallpapermaster.objects

import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets
import com.template.wallpapermaster.model.Wallpaper

class SaveClockType2DownloadSuccess(
    private val iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets,
    private val wallpaper: Wallpaper
) {

    fun run() {
        iDownloadWallpaperAndAssets.onDownloadSuccess(wallpaper)
    }
}
