/*
 * Notifies the listener through onPreviewPreparedError and afterwards passes loge a fixed Clock
 * Wallpaper failure message.
 */
package com.template.wallpapermaster.wallpaper.preview

import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.interfaces.IPreviewPrepared

suspend fun reportClockWallpaperError(iPreviewPrepared: IPreviewPrepared) {
    iPreviewPrepared.onPreviewPreparedError()
    loge("Clock Wallpaper onPreviewPreparedError")
}
