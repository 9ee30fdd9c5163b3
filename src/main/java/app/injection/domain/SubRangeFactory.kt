/*
 * Converts a decoration's range items into SliderSubRanges ordered by start value. The items are
 * sorted, capped in number, and then each is checked for required fields, ordering, bounds,
 * overlap and edge alignment. Its color is resolved either from a six-digit hex string or from a
 * theme token via ThemeColors. A final check requires the lengths to add up to the whole span. Any
 * failure discards everything and returns an empty list, which SliderModelFactory turns into a
 * Progress slider.
 */
package app.injection.domain

import android.graphics.Color
import app.model.ThemeColors
import logging.Logger
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Decoration
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RangeItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.SliderColor
import javax.inject.Inject
import java.math.BigDecimal

class SubRangeFactory @Inject constructor(
    private val themeColors: ThemeColors
) {
    private fun logError(msg: String) = Logger.tag(TAG).e(msg)

    fun createSubRanges(
        decoration: Decoration?,
        minVal: Float,
        maxVal: Float
    ): List<SliderSubRange> {

        // A missing decoration or missing range list is not logged, because Progress is the normal
        // outcome then.
        if (decoration == null) {
            return emptyList()
        }

        val rangeList = decoration.range
            ?: return emptyList()

        // compareValues puts items with a null startValue first, so they reach index 0 and are
        // rejected below.
        val sortedRanges = rangeList.sortedWith(StartValueComparator())

        // The cap counts every item before validation, so nine items fail even if some are
        // invalid.
        if (sortedRanges.size > MAX_SUB_RANGES) {
            logError("Too many subranges. Maximum $MAX_SUB_RANGES allowed.")
            return emptyList()
        }

        // previousEnd and totalLength carry state across iterations for the overlap and coverage
        // checks.
        val ranges = mutableListOf<SliderSubRange>()
        var totalLength = 0f
        var previousEnd: Float? = null

        for (i in sortedRanges.indices) {
            val rangeItem = sortedRanges[i]
            val start =
                rangeItem.startValue ?: run {
                    logError("Range at index $i is missing required attributes (Start, End, Label, Color).")
                    return emptyList()
                }
            val end =
                rangeItem.endValue ?: run {
                    logError("Range at index $i is missing required attributes (Start, End, Label, Color).")
                    return emptyList()
                }
            val label =
                rangeItem.label ?: run {
                    logError("Range at index $i is missing required attributes (Start, End, Label, Color).")
                    return emptyList()
                }
            val colorStr =
                rangeItem.color ?: run {
                    logError("Range at index $i is missing required attributes (Start, End, Label, Color).")
                    return emptyList()
                }

            // Equal start and end are rejected too, so each range has a positive length.
            if (start >= end) {
                logError("Range at index $i: Start must be less than End.")
                return emptyList()
            }
            if (start < minVal || end > maxVal) {
                logError("Range at index $i: Start and End must fall within the range of min and max.")
                return emptyList()
            }
            // A start equal to the previous end is allowed, so [0,5] followed by [5,10] is
            // accepted.
            if (previousEnd != null && start < previousEnd) {
                logError("Ranges overlap: Range at index $i overlaps with the previous range.")
                return emptyList()
            }

            // Check for first/last boundaries
            if (i == 0 && start != minVal) {
                logError("First range must start at min value ($minVal).")
                return emptyList()
            }
            // Together with the first-range check, this pins the outer edges. Interior gaps are
            // caught by the coverage check after the loop.
            if (i == sortedRanges.size - 1 && end != maxVal) {
                logError("Last range must end at max value ($maxVal).")
                return emptyList()
            }

            // Only #RRGGBB strings take this path; an eight-digit form falls through to the token
            // lookup.
            val colorInt = if (isHexColor(colorStr)) {
                Color.parseColor(colorStr)
            } else {
                // This lookup ignores case and only decides whether the token is recognized at
                // all.
                val sliderColor = SliderColor.entries.firstOrNull {
                    it.color.equals(colorStr, ignoreCase = true)
                }

                if (sliderColor == null) {
                    logError("Invalid color format for range at index $i: $colorStr")
                    return emptyList()
                }

                // This when compares exact strings against four tokens. A token accepted above
                // only by ignoring case, or any other SliderColor entry, lands in else and is
                // rejected.
                when (colorStr) {
                    SliderColor.SLIDER_0.color -> themeColors.slider0Color()
                    SliderColor.SLIDER_1.color -> themeColors.slider1Color()
                    SliderColor.SLIDER_2.color -> themeColors.slider2Color()
                    SliderColor.SLIDER_3.color -> themeColors.slider3Color()

                    else -> {
                        logError("Invalid theme color for range at index $i: $colorStr")
                        return emptyList()
                    }
                }
            }

            // Boundaries are the normalized positions. For example, a range of 2..5 on a 0..10
            // slider gives 0.2 and 0.5.
            val sliderSubRange = SliderSubRange(
                startValue = start,
                endValue = end,
                startBoundary = normalize(start, minVal, maxVal),
                endBoundary = normalize(end, minVal, maxVal),
                color = colorInt,
                label = label
            )

            ranges.add(sliderSubRange)
            previousEnd = end
            totalLength += (end - start)
        }

        // Check total length coverage
        val totalRangeLength =
            BigDecimal(maxVal.toString()).subtract(BigDecimal(minVal.toString()))
        // Sorted, non-overlapping ranges anchored at min and max sum to the full span only when
        // there are no gaps. For example, [0,4] and [6,10] on 0..10 sum to 8, so the list is
        // rejected. Both sides go through BigDecimal and are compared with compareTo.
        val currentTotalLength = BigDecimal(totalLength.toString())

        if (currentTotalLength.compareTo(totalRangeLength) != 0) {
            logError("Ranges do not fully cover the slider from min to max.")
            return emptyList()
        }

        return ranges
    }

    private fun isHexColor(color: String): Boolean {
        // The pattern demands a leading # and exactly six hex digits.
        val hexColorRegex = "^#[0-9A-Fa-f]{6}$".toRegex(RegexOption.IGNORE_CASE)
        return hexColorRegex.matches(color)
    }

    /**
     * Sorts by startValue only; ties keep their input order because sortedWith is stable.
     */
    class StartValueComparator : Comparator<RangeItem> {
        override fun compare(
            a: RangeItem,
            b: RangeItem
        ): Int = compareValues(a.startValue, b.startValue)
    }

    companion object {
        private const val TAG = "SubRangeFactory"
        /**
         * Public so other code can read the limit of 8.
         */
        const val MAX_SUB_RANGES = 8
    }
}
