package display

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Screen orientation and density helpers.
 */
object DisplayUtils {
    /** False when there is no context. */
    fun isLandscape(context: Context?): Boolean =
        context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

    fun dpToPx(dp: Float, resources: Resources): Int = (dp * resources.displayMetrics.density).roundToInt()
}
