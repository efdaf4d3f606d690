/*
 * Tells the listener that preview preparation failed, then passes a fixed Clock Type 2 preview
 * message to loge.
 */
package com.template.wallpapermaster.wallpaper.preview

import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.interfaces.IPreviewPrepared

suspend fun reportClockType2PreviewError(iPreviewPrepared: IPreviewPrepared) {
    iPreviewPrepared.onPreviewPreparedError()
    loge("Clock Type 2 Wallpaper onPreviewPreparedError")
}
