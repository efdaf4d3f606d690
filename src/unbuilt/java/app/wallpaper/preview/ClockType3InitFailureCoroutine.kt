/*
 * Calls the listener's preview-error callback, then logs a message about clock type 3.
 */
package app.wallpaper.preview

import utils.DebugLog
import listeners.PreviewPreparedListener

class ClockType3InitFailureCoroutine(private val listener: PreviewPreparedListener) {
    fun run() { listener.onPreviewPreparedError(); DebugLog.log("Clock Type 3 Wallpaper onPreviewPreparedError") }
}
