package colors

import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

/** The colour with its alpha replaced: 0f is fully transparent, 1f fully opaque. */
fun withAlpha(color: Int, alpha: Float): Int =
    ColorUtils.setAlphaComponent(color, (alpha.coerceIn(0f, 1f) * 255).roundToInt())
