package app.work

import android.graphics.Bitmap
import app.events.Event
import app.holders.Holder
import app.views.PreviewView
import com.template.wallpapermaster.R
import java.util.concurrent.CancellationException

/**
 * Callback shared by several handlers: `kind` selects the action, `target` is
 * the object it acts on, the argument is the value or throwable.
 */
class ResultCallback(val target: Any, val kind: Int) : (Any?) -> Unit {
    override fun invoke(argument: Any?) {
        when (kind) {
            // Any kind other than 0 and 1 is treated as a preview bitmap.
            KIND_COMPLETE_FUTURE -> (target as JobFuture<Any?>).completeFromResult(argument)
            KIND_BIND_EVENT -> {
                val event = argument as Event
                val holder = target as Holder
                event.source.addObserver(holder.observer)
                holder.bind(event)
            }
            else -> {
                // Apply the preview only while the view is still in use.
                val bitmap = argument as Bitmap?
                val previewView = target as PreviewView
                // The view keeps the old preview if it has been recycled.
                if (!previewView.isRecycled) {
                    previewView.preview = bitmap
                    previewView.setTag(R.id.preview_failed, false)
                }
            }
        }
    }

    private fun JobFuture<Any?>.completeFromResult(result: Any?) {
        val exception = result as Throwable?
        if (exception == null) require(completer.isDone) else {
            // A CancellationException cancels with interruption. Any other throwable passes on its
            // cause when it has one, so a wrapper's cause is used rather than the wrapper.
            when (exception) {
                is CancellationException -> completer.cancel(true)
                else -> completer.l(exception.cause ?: exception)
            }
        }
    }

    private companion object {
        const val KIND_COMPLETE_FUTURE = 0
        const val KIND_BIND_EVENT = 1
    }
}
