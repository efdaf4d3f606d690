/*
 * Signals preview-preparation failure to the given IPreviewPrepared listener first, then hands
 * loge a Clock Type 2 wallpaper message.
 */
package com.template.wallpapermaster.wallpaper.preview

import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.interfaces.IPreviewPrepared

suspend fun reportClockType2WallpaperError(iPreviewPrepared: IPreviewPrepared) {
    iPreviewPrepared.onPreviewPreparedError()
    loge("Clock Type 2Wallpaper onPreviewPreparedError")
}
