/*
 * Converts dp values to whole pixels using the display metrics of the given resources.
 */
package ui.utils

import android.content.res.Resources
import android.util.TypedValue

public object DimensionConverter {
    /**
     * toInt truncates rather than rounds: 10 dp at density 2.625 is 26.25 px, returned as 26.
     */
    @JvmStatic
    public fun dpToPx(
        res: Resources,
        dp: Number,
    ): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            res.displayMetrics,
        ).toInt()
}
