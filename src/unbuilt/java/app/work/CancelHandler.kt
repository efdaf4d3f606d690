package app.work

/**
 * Cancels the future, without interrupting it, when invoked.
 */
class CancelHandler(val future: C3.a_2<Any?>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // Ignores the cause, and false lets a running task finish uninterrupted.
        future.cancel(false)
    }
}
