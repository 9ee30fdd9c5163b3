package com.zennetec.nowchat.utilities

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import kotlin.math.roundToInt

/**
 * Pixel sizes from dp for views built in code.
 */
object DisplayUtils {
    fun dpToPx(resources: Resources, dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()

    /** Height of the whole display in pixels. */
    val screenHeight: Int
        get() = Resources.getSystem().displayMetrics.heightPixels
}

/**
 * This many dp in pixels, by the system display density; at density 2.0, 16.dpToPx is 32.
 */
val Int.dpToPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * This size in whole pixels at the current composition's density.
 */
@Composable
fun Dp.dpRoundToPx(): Int = with(LocalDensity.current) { this@dpRoundToPx.roundToPx() }
