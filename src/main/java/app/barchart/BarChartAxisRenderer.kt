/*
 * Adjusts x-axis label placement on top of BarLabelXAxisRenderer. The last label is pulled inward
 * so that it ends inside the content area. The label margin comes from a dimension resource, and
 * the label limit is fixed at 10 pixels, which is also used as the inset for that last label.
 */
package app.barchart

import android.content.Context
import android.graphics.RectF
import app.model.ThemeColors
import com.github.mikephil.charting.charts.BarChart
import app.res.ResourceIds
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

internal open class BarChartAxisRenderer(barChart: BarChart,
    context: Context,
    themeColors: ThemeColors,
    viewPortHandler: ViewPortHandler?,
    xAxis: XAxis?,
    trans: Transformer?,
    labels: List<String>)
    : BarLabelXAxisRenderer(barChart, context, themeColors, viewPortHandler, xAxis, trans, labels) {

    override fun adjustLastLabelX(labelIndex: Int, barRect: RectF, nextBarRect: RectF?, anchor: MPPointF?): Float {
        var adjustment = super.adjustLastLabelX(labelIndex, barRect, nextBarRect, anchor)

        // Only the final label is moved, and every other label keeps the parent's adjustment.
        if (labelIndex == labels.size - 1) {
            // The label is drawn centred on the returned x, so half its width stays right of it.
            val halfLabelWidth = Utils.calcTextWidth(mAxisLabelPaint, labels[labelIndex]) / 2f
            // Example: with a content right of 1000, a label width of 80 and a limit of 10, x is
            // 1000 - 40 - 10 = 950, so the label's right edge sits at 990.
            return mViewPortHandler.contentRect.right - halfLabelWidth - getLabelLimit()
        }
        return adjustment
    }

    override fun getLabelMargin(): Float {
        return context.resources.getDimension(ResourceIds.labelMargin)
    }

    override fun getLabelLimit(): Int {
        return 10
    }
}
