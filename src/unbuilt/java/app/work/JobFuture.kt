package app.work

import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * Future that is completed by the given job: it fails or is cancelled when the
 * job does.
 */
class JobFuture<R>(source: G7.p0_2) : C3.a_2<R> {
    var job: G7.m0_2? = null
    /**
     * Declared before init so it already exists if the callback runs inside t0 during
     * construction.
     */
    val completer = P0.c_2<R>()
    init {
        // Kind 0 makes the callback complete this future from the source's outcome.
        source.t0(ResultCallback(this, 0))
    }
    override fun a(listener: Runnable, executor: Executor) {
        completer.a(listener, executor)
    }
    override fun cancel(mayInterruptIfRunning: Boolean) =
        completer.cancel(mayInterruptIfRunning)
    override fun get(): R? = completer.get()
    override fun get(timeout: Long, unit: TimeUnit): R? = completer.get(timeout, unit)
    override fun isCancelled() = completer.c is P0.a_2.b_2
    override fun isDone() = completer.isDone
}
