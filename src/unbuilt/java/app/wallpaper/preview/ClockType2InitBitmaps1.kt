/*
 * Reports a failed preview preparation to the listener when run is called, then logs it.
 */
package app.wallpaper.preview

import app.wallpaper.util.DebugLog

class ClockType2InitBitmaps1(val preview:PreviewPreparedListener)  {
    fun run() {
            preview.onPreviewPreparedError()
        DebugLog.log("Clock Type 2 Wallpaper onPreviewPreparedError")

    }
}
