/*
 * Each instance builds and owns a TaskScheduler from its constructor arguments.
 */
package dispatch

import G7.e0_2
import kotlin.coroutines.CoroutineContext

/**
 * Dispatcher that hands every block to its own [TaskScheduler].
 */
open class SchedulerDispatcher(size: Int, priority: Int, startAt: Long, name: String) :
    e0_2() {

    val scheduler = TaskScheduler(size, priority, startAt, name)

    final override fun x0(context: CoroutineContext, block: Runnable) {
        scheduler.schedule(block)
    }

    /**
     * This variant differs from x0 only by passing true to schedule.
     */
    final override fun y0(context: CoroutineContext, block: Runnable) {
        scheduler.schedule(block, true)
    }
}
