package dimension

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

/** This many scaled pixels in whole pixels on the given resources' display. */
fun Float.spToPx(resources: Resources): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, resources.displayMetrics).roundToInt()
