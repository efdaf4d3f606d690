/*
 * Wraps a Runnable as a Task2 that carries a time and a TaskContext.
 */
package dispatch

import G7.J

class RunnableTask(
        val runnable: Runnable,
        time: Long,
        context: TaskContext
) : Task2(time, context) {

    override fun run() {
        // The finally block still reads context when runnable throws, and the exception still
        // propagates.
        try {
            runnable.run()
        } finally {
           // Null check on the task context.
           context.javaClass
        }
    }

    /**
     * For example, it yields "Task[Foo@<J.f result>, 0, <context>]".
     */
    override fun toString(): String = "Task[" +
            "${runnable.javaClass.simpleName}@${J.f(runnable)}, $time, $context" +
            "]"
}
