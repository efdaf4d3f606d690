/*
 * Forwards a finished particle wallpaper to the listener's onDownloadSuccess; the function is
 * suspend but does no suspending work itself.
 */
package com.template.wallpapermaster.objects

import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets
import com.template.wallpapermaster.model.Wallpaper

suspend fun particleDownloadSuccess(iDownloadWallpaperAndAssets: IDownloadWallpaperAndAssets, wallpaper: Wallpaper) { iDownloadWallpaperAndAssets.onDownloadSuccess(wallpaper) }
