/*
 * Holds the style settings of a single-score chart, filled from JSON keys through Gson's
 * SerializedName annotations, and answers two colour questions for rendering. The text colour
 * comes from the first palette entry, and the score colour from the first matching colour rule.
 * Both fall back to a caller-supplied default. The class also writes itself to an Android Parcel
 * and rebuilds from one, so writeToParcel and CREATOR must keep exactly the same field order and
 * encoding.
 */
package com.zennetec.sdk.rest.models.clp.chart.score

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.clp.chart.ChartStyleConfiguration
import com.zennetec.sdk.utils.ColorUtils2
import java.util.Locale

/**
 * This class represents the cstyle configuration specific to single score chart
 */
class SingleScoreStyleConfiguration(
    @SerializedName("custom_chart_title_position")
    var isCustomChartTitlePosition: Boolean? = false, // Custom chart title position
    @SerializedName("chart_title_color")
    var chartTitleColor: String? = "", //  Color of the chart title
    @SerializedName("chart_title_size")
    var chartTitleSize: Int? = 0, //  Size of the chart title
    @SerializedName("title_horizontal_alignment")
    var titleHorizontalAlignment: String? = "", //  Horizontal alignment  of the title
    @SerializedName("title_vertical_alignment")
    var titleVerticalAlignment: String? = "", //  Vertical alignment  of the title
    @SerializedName("stack_datasets")
    var isStackDatasets: Boolean? = false,
    @SerializedName("colors")
    var colors: List<String>? = null, // Colors of the chart
    @SerializedName("decimal_precision")
    var decimalPrecision: Int? = 0,
    @SerializedName("show_zero")
    var isShowZero: Boolean = false,
    @SerializedName("color_rules")
    var colorRules: List<ColorRule> = arrayListOf()
) : ChartStyleConfiguration(), Parcelable {

    /**
     * Evaluates the default text color to be used for the chart.
     * The first palette color is used when it is present and not empty.
     *
     * @param defaultColorIfNotProvidedByBE default color used when no palette color is provided
     * @return The default text color as an Int.
     */
    fun evaluateDefaultTextColorToBeUsed(defaultColorIfNotProvidedByBE: Int): Int =
        colors?.firstOrNull()?.takeIf { it.isNotEmpty() }?.let { ColorUtils2.parseColor(it, defaultColorIfNotProvidedByBE) }
            ?: defaultColorIfNotProvidedByBE

    /**
     * This method evcoluate the color to be applied on chart
     * Color rules are checked by descending order; the first matching rule wins.
     *
     * @param score value of data point
     * @param defaultColor Default color
     * @return Int Color for Chart
     */
    fun getColorToBeApplied(score: Double, defaultColor: Int): Int {
        if (colorRules == null) {
            return defaultColor
        }
        // Rules are tried from the highest order value down, and the first one whose condition
        // holds returns at once. For example, with a rule of order 2 "> 50 red" and a rule of
        // order 1 "> 80 green", a score of 90 matches order 2 first and gets red.
        colorRules?.sortedByDescending {
            it.order
        }?.forEach {
            // A null operator becomes an empty string, which matches no branch below, so that rule
            // is skipped rather than failing.
            val operator = when (it.operator) {
                null -> ""
                else -> it.operator!!
            }
            val value1: Double = it.value1
            val value2: Double = it.value2
            // Operators are lower-cased with Locale.ROOT, so "Between" or "IS" match the same
            // branches on any device locale. Unknown operator text matches nothing and moves on to
            // the next rule.
            when (operator.lowercase(Locale.ROOT)) {
                "=",
                "is"
                -> {
                    // This is an exact Double comparison. A score of 5.0 matches a value1 of 5.0,
                    // but 4.9999 does not.
                    if (score == value1) {
                        //Binary Operator
                        return ColorUtils2.parseColor(it.color, defaultColor)
                    }
                }

                "between",
                -> {
                    // Both bounds are exclusive. With value1 10 and value2 20, a score of 15
                    // matches, but 10 and 20 do not.
                    if (score > value1 && score < value2) {
                        return ColorUtils2.parseColor(it.color, defaultColor)
                    }
                }

                ">", "greater than" -> {
                    //Binary Operator
                    if (score > value1) {
                        return ColorUtils2.parseColor(it.color, defaultColor)
                    }
                }

                ">=", "greater than or is" -> {
                    //Binary Operator
                    if (score >= value1) {
                        return ColorUtils2.parseColor(it.color, defaultColor)
                    }
                }

                "<", "lower than" -> {
                    //Binary Operator
                    if (score < value1) {
                        return ColorUtils2.parseColor(it.color, defaultColor)
                    }
                }

                "<=", "lower than or is" -> {
                    //Binary Operator
                    if (score <= value1) {
                        return ColorUtils2.parseColor(it.color, defaultColor)
                    }
                }
            }
        }

        // Reached when the list is empty or no rule's condition held for the score.
        return defaultColor
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // Each nullable Boolean or Int is written as a presence flag followed by its value. A flag
        // of 0 means null and no value follows, which createFromParcel mirrors by reading the
        // second Int only when the flag is non-zero.
        if (isCustomChartTitlePosition == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val v = isCustomChartTitlePosition
            dest.writeInt(
                if (v ==
                    true
                ) {
                    1
                } else {
                    0
                }
            )
        }
        // Nullable strings need no flag because Parcel.writeString records null itself.
        dest.writeString(chartTitleColor)
        if (chartTitleSize == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(chartTitleSize!!)
        }
        dest.writeString(titleHorizontalAlignment)
        dest.writeString(titleVerticalAlignment)
        if (isStackDatasets == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val v = isStackDatasets
            dest.writeInt(
                if (v ==
                    true
                ) {
                    1
                } else {
                    0
                }
            )
        }
        // Written as a whole list, matched on read by createStringArrayList.
        dest.writeStringList(colors)
        if (decimalPrecision == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(decimalPrecision!!)
        }
        dest.writeInt(if (isShowZero) 1 else 0)
        // The rule count goes first so the reader knows how many ColorRule entries to rebuild
        // through ColorRule.CREATOR.
        dest.writeInt(colorRules.size)
        colorRules.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SingleScoreStyleConfiguration> {
            override fun createFromParcel(parcel: Parcel): SingleScoreStyleConfiguration {
                // Kotlin evaluates named arguments in the order they are written, so this argument
                // list must stay in the same sequence as writeToParcel. Moving one argument would
                // shift every later read.
                return SingleScoreStyleConfiguration(
                    isCustomChartTitlePosition = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    chartTitleColor = parcel.readString(),
                    chartTitleSize = if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    titleHorizontalAlignment = parcel.readString(),
                    titleVerticalAlignment = parcel.readString(),
                    isStackDatasets = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    colors = parcel.createStringArrayList(),
                    decimalPrecision = if (parcel.readInt() != 0) {
                        parcel.readInt()
                    } else {
                        null
                    },
                    isShowZero = parcel.readInt() != 0,
                    colorRules = mutableListOf<ColorRule>().apply {
                        // Reads the count written by writeToParcel, then rebuilds that many rules
                        // in their original order.
                        val size = parcel.readInt()
                        repeat(size) {
                            ColorRule.CREATOR.createFromParcel(parcel).also { this.add(it) }
                        }
                    }
                )
            }

            // Required by Parcelable.Creator for array creation. The slots start as nulls.
            override fun newArray(size: Int): Array<SingleScoreStyleConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }
}
