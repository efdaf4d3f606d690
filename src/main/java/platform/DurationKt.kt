/*
 * The body's call resolves to Duration's own member toMillis, not back here.
 */
package platform

import java.time.Duration

fun Duration.toMillis(): Long = this.toMillis()
