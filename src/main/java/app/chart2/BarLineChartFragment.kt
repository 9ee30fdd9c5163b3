/*
 * Lays out bar and line charts once their view exists. It styles the x-axis from the current theme
 * colors. It then sets the chart's margins so that each edge's configured dimension, minus the
 * offset the chart already draws on that side, gives the final gap.
 */
package app.chart2

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.github.mikephil.charting.charts.BarLineChartBase
import app.res.ResourceIds
import app.util.DimensionUtils

@Suppress("MemberVisibilityCanBePrivate")
abstract class BarLineChartFragment<T : BarLineChartBase<*>> : AbstractChartFragment<T>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(ChartStyler) { chart.configureXAxis(themeColorsLiveData.value) }
        (chart.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            val top = chart.viewPortHandler.offsetTop()
            val bottom = chart.extraBottomOffset
            val right = chart.extraRightOffset
            context?.resources?.let { resources ->
                val tmp = if (DimensionUtils.isTablet(requireContext()) || !DimensionUtils.isLandscape(requireContext())) {
                    resources.getDimensionPixelSize(ResourceIds.chartVerticalMargin)
                } else {
                    resources.getDimensionPixelSize(ResourceIds.chartSideMargin)
                }
                // For example, a 24 px margin with a 16 px top offset gives a topMargin of 8. An
                // offset larger than the margin gives a negative margin.
                it.topMargin = tmp - top.toInt()
                it.bottomMargin = tmp - bottom.toInt()
                it.rightMargin = resources.getDimensionPixelSize(ResourceIds.chartSideMargin) - right.toInt()
                // The left margin has no chart offset subtracted.
                it.leftMargin = resources.getDimensionPixelSize(ResourceIds.chartSideMargin)
                // Reassigning the params makes the view lay out again with the new margins.
                chart.layoutParams = it
            }
        }
    }
}
