/*
 * Sets up an accessible bar chip for the visualization screen. The icon is 16 dp wide, both sides
 * use the horizontal padding resource, and the minimum height is derived from text metrics.
 * applyChipSizing is overridden to do nothing.
 */
package com.zennetec.mobilesky.ui.now_data_visualization

import android.content.Context
import com.zennetec.mobilesky.ui.documents.templates.chart.filter.AccessibleChipBarFilter
import com.zennetec.mobilesky.utils.measureTextHeight
import app.res.ResourceIds
import com.github.mikephil.charting.utils.Utils
import kotlin.math.roundToInt

/**
 * Chip filter for a bar in Viz.
 */
class VisualizationAccessibleBarChipFilter(
    context: Context, color: Int, patternIndex: Int, title: String,
    isLineVisible: Boolean, isDarkTheme: Boolean
) : AccessibleChipBarFilter(
    context, color, patternIndex, title, isLineVisible,
    isDarkTheme
) {
    init {
        chipIconSize = Utils.convertDpToPixel(16f)
        setChipStartPaddingResource(ResourceIds.chipHorizontalPadding)
        setChipEndPaddingResource(ResourceIds.chipHorizontalPadding)
        // Minimum height is the paint's measured height of an uppercase sample plus twice the
        // vertical padding, rounded: 18.4 + 2 × 8 = 34.4 becomes 34.
        setChipMinHeight((paint.measureTextHeight("ABCDEFGHIGQLMNOPQRSTUVWXYZ") + (context.resources.getDimension(ResourceIds.chipVerticalPadding)) * 2).roundToInt().toFloat())
        updateHeight(chipMinHeight.roundToInt())
    }

    override fun applyChipSizing() {
        // Intentionally does nothing.
    }
}
