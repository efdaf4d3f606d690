package dispatch

import kotlin.coroutines.CoroutineContext
import G7.C_2

/**
 * Hands every block to the scheduler of [DispatcherHolder.dispatcher] with [DefaultEffect.dispatchContext].
 */
object DefaultDispatcher : C_2() {
    /**
     * DispatcherHolder.dispatcher is read on every call, so a replaced value takes effect at the
     * next dispatch.
     */
    override fun x0(context: CoroutineContext, block: Runnable) = DispatcherHolder.dispatcher.scheduler.dispatch(block, DefaultEffect.dispatchContext, false)

    /**
     * Identical to x0 except that the last argument is true.
     */
    override fun y0(context: CoroutineContext, block: Runnable) = DispatcherHolder.dispatcher.scheduler.dispatch(block, DefaultEffect.dispatchContext, true)
}
