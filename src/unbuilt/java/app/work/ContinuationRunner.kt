package app.work

import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes the continuation with the result of the future. A cancellation
 * cancels the continuation; any other failure resumes it with the failure's
 * cause.
 */
class ContinuationRunner(
    continuation: G7.i_2<Any?>,
    val future: C3.a_2<Any?>,
) : Runnable {
    val continuation: G7.h_2<Any?> = continuation

    override fun run() {
        try {
            // Blocks until the future finishes.
            continuation.resume(future.get())
        } catch (failure: Throwable) {
            // Unwraps a wrapper such as ExecutionException so the continuation sees the real
            // failure.
            val cause = failure.cause ?: failure
            if (failure is CancellationException) continuation.s(cause)
            else continuation.resumeWithException(cause)
        }
    }
}
