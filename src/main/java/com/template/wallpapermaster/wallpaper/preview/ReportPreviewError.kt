/*
 * Passes a preview preparation failure to the given callback's error method.
 */
package com.template.wallpapermaster.wallpaper.preview

import com.template.wallpapermaster.interfaces.IPreviewPrepared

fun reportPreviewError(iPreviewPrepared: IPreviewPrepared) {
    iPreviewPrepared.onPreviewPreparedError()
}
