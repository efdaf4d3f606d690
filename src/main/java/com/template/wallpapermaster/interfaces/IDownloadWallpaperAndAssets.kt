/*
 * Download outcome callbacks: success carries the Wallpaper, and failure carries no details.
 */
package com.template.wallpapermaster.interfaces

import com.template.wallpapermaster.model.Wallpaper

interface IDownloadWallpaperAndAssets {

    fun onDownloadSuccess(wallpaper: Wallpaper)
    fun onDownloadFailed()
}
