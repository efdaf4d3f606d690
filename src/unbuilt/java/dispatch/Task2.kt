/*
 * A Runnable base class with a mutable time and task context.
 */
package dispatch

abstract class Task2(
    var time: Long = 0,
    var context: TaskContext = DefaultEffect.defaultContext
) : Runnable
