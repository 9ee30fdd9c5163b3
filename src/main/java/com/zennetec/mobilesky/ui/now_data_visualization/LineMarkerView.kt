package com.zennetec.mobilesky.ui.now_data_visualization

import android.content.Context
import android.widget.RelativeLayout
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.zennetec.sdk.utils.ViewUtils
import app.chart.CircleDrawable
import com.github.mikephil.charting.highlight.Highlight
import app.res.DrawableIds
import app.res.IdResources
import app.res.ResourceIds
import app.model.ThemeColors
import com.github.mikephil.charting.utils.MPPointF
import app.chart2.ChartField
import app.chart2.VisualizationHelper

/**
 * Marker view drawn as a circle over the highlighted series entry.
 */
open class LineMarkerView(context: Context, layoutResource: Int, var colors: List<Int>, private val isChartAccessibilityEnabled: Boolean, private val themeColors: ThemeColors?)
    : MarkerView(context, layoutResource) {

    var layout: RelativeLayout

    /**
     * With an empty colors list the layout keeps its own background until an entry is highlighted.
     */
    init {
        layout = findViewById<RelativeLayout>(IdResources.markerLayout)!!
        if (this.colors.isNotEmpty()) {

            layout.background = CircleDrawable(colors[0],
                    context.resources.getDimension(ResourceIds.markerDefaultSize))
        }
    }

    /**
     * Shows the marker only when a field in the entry's data has decimals equal to highlight.d();
     * otherwise it is hidden.
     */
    override fun refreshContent(entry: Entry?, highlight: Highlight?) {
        @Suppress("UNCHECKED_CAST")
        val data = entry?.data as? MutableList<ChartField>
        val pattern = data?.firstOrNull { highlight != null && it.decimals == highlight.dataSetIndex }
        if (pattern != null) {
            // sortIndex is used as the colour here; accessibility mode replaces it with the themed
            // chart colour.
            var color = pattern.sortIndex
            ViewUtils.show(layout)
            if (isChartAccessibilityEnabled) {
                color = VisualizationHelper.chartColor(context, DrawableIds.drawableIcon, true, themeColors)
            }
            layout.background = CircleDrawable(color,
                    context.resources.getDimension(ResourceIds.markerSelectedSize))
        } else {
            ViewUtils.hide(layout)
        }

        // Called last so the base class lays out the marker after visibility and background are
        // set.
        super.refreshContent(entry, highlight)
    }

    /**
     * Negative half-width and half-height centre the circle on the touched point.
     */
    override fun getOffset(): MPPointF {

        return MPPointF((-(width / 2)).toFloat(), (-height / 2).toFloat())
    }
}
