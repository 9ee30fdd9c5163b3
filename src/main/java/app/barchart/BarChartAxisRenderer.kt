package app.barchart

import android.content.Context
import android.graphics.RectF
import app.model.ThemeColors
import com.github.mikephil.charting.charts.BarChart
import app.res.ResourceIds
import u3.e_2

internal open class BarChartAxisRenderer(barChart: BarChart,
    context: Context,
    themeColors: ThemeColors,
    viewPortHandler: u3.j?,
    xAxis: j3.h?,
    trans: u3.g?,
    labels: List<String>)
    : BarLabelXAxisRenderer(barChart, context, themeColors, viewPortHandler, xAxis, trans, labels) {

    override fun adjustLastLabelX(labelIndex: Int, barRect: RectF, nextBarRect: RectF?, anchor: e_2?): Float {
        var adjustment = super.adjustLastLabelX(labelIndex, barRect, nextBarRect, anchor)

        // Only the last label is pulled in, so it ends before the content's right edge minus the
        // label limit; other labels keep the base adjustment.
        if (labelIndex == labels.size - 1) {
            val labelWidth = formatLabel(labels[labelIndex])
            val labelHeight = e
            val knowledgeDimens = measureLabel(labelWidth,
                barRect.centerX(),
                labelHeight,
                anchor ?: e_2(0f, 0f),
                h_3.Y()
            )
            return a_7.p().right - knowledgeDimens - getLabelLimit()
        }
        return adjustment
    }

    override fun getLabelMargin(): Float {
        return context.resources.getDimension(ResourceIds.labelMargin)
    }

    /**
     * This fixed gap of 10 is kept between the last label and the right edge.
     */
    override fun getLabelLimit(): Int {
        return 10
    }
}
