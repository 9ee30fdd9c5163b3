/*
 * Sets up an accessible line chip for the visualization screen. It uses a 16 dp icon, equal
 * horizontal padding on both sides, and a minimum height taken from the measured text height plus
 * vertical padding, rounded to whole pixels. That height is also passed to updateHeight.
 */
package com.zennetec.mobilesky.ui.now_data_visualization

import android.content.Context
import android.graphics.DashPathEffect
import com.zennetec.mobilesky.ui.documents.templates.chart.filter.AccessibleChipLineFilter
import com.zennetec.mobilesky.utils.measureTextHeight
import app.res.ResourceIds
import com.github.mikephil.charting.utils.Utils
import kotlin.math.roundToInt

/**
 * Chip filter layout for data visualization.
 */
class VisualizationAccessibleLineChipFilter(
    context: Context, color : Int, strokeWidth: Float,
    dashPathEffect: DashPathEffect, title: String, isLineVisible : Boolean)
    : AccessibleChipLineFilter(
    context, color, strokeWidth, dashPathEffect, title, isLineVisible)
{
    init {
        chipIconSize = Utils.convertDpToPixel(16f)
        setChipStartPaddingResource(ResourceIds.chipHorizontalPadding)
        setChipEndPaddingResource(ResourceIds.chipHorizontalPadding)
        // Worked example: a text height of 20.6 px with 6 px vertical padding gives 20.6 + 12 =
        // 32.6, which rounds to 33.
        setChipMinHeight((paint.measureTextHeight("ABCDEFGHIGQLMNOPQRSTUVWXYZ") + (context.resources.getDimension(ResourceIds.chipVerticalPadding)) * 2).roundToInt().toFloat())
        updateHeight(chipMinHeight.roundToInt())

    }

}
