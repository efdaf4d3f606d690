package platform

import android.app.Application

/**
 * Returns the current process name.
 */
object ProcessInfo {
    /**
     * The static Application.getProcessName exists only from API level 28.
     */
    fun currentProcessName(): String =
        Application.getProcessName()
}
