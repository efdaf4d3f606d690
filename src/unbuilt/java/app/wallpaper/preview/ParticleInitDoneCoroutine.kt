/*
 * run only calls onPreviewPreparedError on the listener it was constructed with.
 */
package app.wallpaper.preview

import listeners.PreviewPreparedListener

class ParticleInitDoneCoroutine(private val listener: PreviewPreparedListener) {
    fun run() { listener.onPreviewPreparedError() }
}
