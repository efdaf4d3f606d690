/*
 * Reports a finished particle download to the listener by handing the wallpaper to its
 * onDownloadSuccess callback and returning that call's result.
 */
package com.template.wallpapermaster.objects

import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets
import com.template.wallpapermaster.model.Wallpaper

suspend fun notifyParticleDownloadSuccess(iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets, wallpaper: Wallpaper) =
    iDownloadWallpaperAndAssets.onDownloadSuccess(wallpaper)
