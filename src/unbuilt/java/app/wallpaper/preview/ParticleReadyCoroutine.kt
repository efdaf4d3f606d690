/*
 * Calls onPreviewPrepared on the listener first, then writes a debug log line.
 */
package app.wallpaper.preview

import utils.DebugLog
import listeners.PreviewPreparedListener

class ParticleReadyCoroutine(private val listener: PreviewPreparedListener) {
    fun run() { listener.onPreviewPrepared(); DebugLog.log("Particle Wallpaper onPreviewPrepared") }
}
