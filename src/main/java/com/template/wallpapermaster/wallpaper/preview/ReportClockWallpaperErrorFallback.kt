/*
 * Does the same two steps as reportClockWallpaperError: the listener's error callback, then the
 * same Clock Wallpaper message to loge.
 */
package com.template.wallpapermaster.wallpaper.preview

import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.interfaces.IPreviewPrepared

suspend fun reportClockWallpaperErrorFallback(iPreviewPrepared: IPreviewPrepared) {
    iPreviewPrepared.onPreviewPreparedError()
    loge("Clock Wallpaper onPreviewPreparedError")
}
