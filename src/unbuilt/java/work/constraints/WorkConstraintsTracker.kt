/*
 * Exposes one shared TAG value, produced by o_2.g from a fixed name.
 */
package work.constraints

import E0.o_2

object WorkConstraintsTracker {
    val TAG: String = o_2.g("WorkConstraintsTracker")
}
