/*
 * Sets up a themed chip filter for the visualization screen. Its icon is 16 dp, and the horizontal
 * padding resource is applied to both the start and the end. Its minimum height is the measured
 * uppercase text height plus the vertical padding on top and bottom, rounded to whole pixels, and
 * updateHeight then receives that rounded value.
 */
package com.zennetec.mobilesky.ui.now_data_visualization

import android.content.Context
import androidx.lifecycle.LiveData
import com.zennetec.mobilesky.ui.documents.templates.chart.filter.ChipFilter
import com.zennetec.mobilesky.utils.measureTextHeight
import app.res.ResourceIds
import app.model.ThemeColors
import com.github.mikephil.charting.utils.Utils
import kotlin.math.roundToInt

/**
 * Chip filter layout for data visualization.
 */
class VisualizationChipFilter(context: Context, color : Int, title: String, isLineVisible : Boolean, attribute: Int,
                              themeColorsLiveData: LiveData<out ThemeColors?>
)
    : ChipFilter(context, color, title, isLineVisible, attribute, themeColorsLiveData)
{
    init {
        chipIconSize = Utils.convertDpToPixel(16f)
        setChipStartPaddingResource(ResourceIds.chipHorizontalPadding)
        setChipEndPaddingResource(ResourceIds.chipHorizontalPadding)
        // Example: a text height of 15.5 px and 10 px padding give 15.5 + 20 = 35.5, which
        // roundToInt turns into 36.
        setChipMinHeight((paint.measureTextHeight("ABCDEFGHIGQLMNOPQRSTUVWXYZ") + (context.resources.getDimension(ResourceIds.chipVerticalPadding)) * 2).roundToInt().toFloat())
        updateHeight(chipMinHeight.roundToInt())

    }

}
