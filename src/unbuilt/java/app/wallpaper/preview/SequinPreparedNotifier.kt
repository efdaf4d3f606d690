/*
 * Calls a PreviewPreparedListener's onPreviewPrepared and logs it, for the sequin wallpaper
 * preview.
 */
package app.wallpaper.preview

import app.common.DebugLog
import app.listener.PreviewPreparedListener

class SequinPreparedNotifier(private val listener: PreviewPreparedListener) {

    fun notifyPrepared() {
        listener.onPreviewPrepared()
        DebugLog.log("Sequin Wallpaper onPreviewPrepared")
    }

}
