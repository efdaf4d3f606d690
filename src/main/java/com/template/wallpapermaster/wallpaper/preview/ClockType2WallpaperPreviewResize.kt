/*
 * Finishes preview preparation by reloading shared preferences and enabling preview drawing, both
 * before the listener is notified through onPreviewPrepared.
 */
package com.template.wallpapermaster.wallpaper.preview

import android.content.Context
import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.interfaces.IPreviewPrepared

internal fun resizeBitmapasFinish(
    context: Context,
    iPreviewPrepared: IPreviewPrepared
) {
    ClockType2WallpaperPreview.reloadSharedPref(context)
    ClockType2WallpaperPreview.previewDraw = true
    iPreviewPrepared.onPreviewPrepared()
    loge("Clock Wallpaper onPreviewPrepared")
}
