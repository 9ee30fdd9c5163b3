/*
 * Draws the pie chart as a donut without patterns on top of AccessiblePieChartRenderer. It
 * supplies fixed alphas for dimmed and normal slices and a donut shader per slice. Before each
 * highlight pass, it hands the base renderer the entry under the chart's first highlight.
 */
package app.chart.pattern

import android.content.Context
import android.graphics.BitmapShader
import android.graphics.Canvas
import app.chart.getPieDataSet
import app.chart.PatternDrawableFactory
import app.model.ThemeColors
import donut.AccessiblePieChartRenderer
import donut.ChartDonutData
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet
import com.github.mikephil.charting.utils.ViewPortHandler

class PatternPieRenderer(
    context: Context,
    themeColors: ThemeColors?,
    patternsProvider: PatternDrawableFactory,
    chart: PieChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler?) : AccessiblePieChartRenderer(context, themeColors , patternsProvider, chart, animator, viewPortHandler) {

    /**
     * Null when nothing is highlighted or the data set is null.
     */
    private fun getSelectedEntry(dataSet: IPieDataSet?) =
        mChart.highlighted?.firstOrNull()?.let { highlight ->
            dataSet?.getEntryForXValue(highlight.x, highlight.y)
        }

    override fun isPatternEnabled(): Boolean =
        false

    override fun isDonutEnabled(): Boolean =
        true

    override fun getHighlightAlpha(): Int {
        // 35 percent of 255 in integer maths, which is 89, the same dim level as
        // PatternBarRenderer.
        return 35 * 255 / 100
    }

    override fun getNormalAlpha(): Int {
        return 255
    }

    override fun getDonutShader(index: Int, chartDonutData: ChartDonutData): BitmapShader {
        // Falls back to the default shader when no donut shader is created for this index.
        return createDonutShader(index, chartDonutData) ?: super.getDefaultShader()
    }

    override fun drawHighlighted(c: Canvas?, indices: Array<out Highlight>) {
        setHighlightedEntry(getSelectedEntry(mChart.getPieDataSet()))
        super.drawHighlighted(c, indices)
    }
}
