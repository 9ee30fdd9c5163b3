/*
 * Describes a change as a trend, colour and optional value and percent text; each trend pairs a
 * string with an optional drawable.
 */
package app.chart2

import androidx.annotation.DrawableRes
import app.res.DrawableIds

data class Change(val trend: Trend, val color: Int, val value: String?, val percent: String?) {

    enum class Trend(val parValue: String, @DrawableRes val drawableRes: Int?) {
        UP("up", DrawableIds.upArrow),
        DOWN("down", DrawableIds.downArrow),
        STEADY("steady", null);

        companion object {
            fun fromParValue(parValue: String?): Trend {
                // Null or unknown strings throw NoSuchElementException.
                return Trend.values().first { it.parValue == parValue }
            }
        }
    }

    companion object
}
