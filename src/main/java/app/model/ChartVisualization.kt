package app.model

import androidx.core.graphics.ColorUtils

/**
 * Colour checks for themed surfaces.
 */
object ChartVisualization {

    /** True when the colour is light enough that dark content (text, status bar icons) reads on it. */
    @JvmStatic
    fun isLight(color: Int): Boolean = ColorUtils.calculateLuminance(color) > 0.5
}
