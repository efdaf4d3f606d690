/*
 * Converts dp to pixels using the system display density, rounded to the nearest pixel.
 */
package ui.views

import android.content.res.Resources
import android.util.DisplayMetrics

import kotlin.math.roundToInt

object DensityUtils {
    val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics

    /**
     * For example, 10 dp at density 2.625 is 26.25, which rounds to 26.
     */
    fun dpToPx(dp: Int): Int = (dp * displayMetrics.density).roundToInt()

}
