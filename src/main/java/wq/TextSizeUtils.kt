package wq

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.DimenRes
import kotlin.math.roundToInt

/**
 * Conversions for text and dimension sizes.
 */
object TextSizeUtils {

    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /**
     * The number a dimension resource is declared with, in its own unit (56 for "56dp"), not
     * converted to pixels.
     */
    @JvmStatic
    fun getDimensionValue(@DimenRes id: Int, resources: Resources): Float {
        val value = TypedValue()
        resources.getValue(id, value, true)
        return TypedValue.complexToFloat(value.data)
    }

    /**
     * Scales a size by the user's font size setting, rounded to whole pixels.
     */
    @JvmStatic
    fun toScaledPixels(px: Float, resources: Resources): Int =
        (px * resources.configuration.fontScale).roundToInt()
}
