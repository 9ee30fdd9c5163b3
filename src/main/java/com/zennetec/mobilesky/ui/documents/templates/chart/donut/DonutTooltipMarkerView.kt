/*
 * Tooltip marker for a donut PieChart that shows a slice's category and formatted value.
 * refreshContent fills the text views from the entry's DataSeriesEntry. draw then picks the left
 * or right layout by the side of the pie's center the point falls on, and clamps x. It translates
 * a saved canvas, which is restored afterwards so the chart's later drawing is not shifted.
 */
package com.zennetec.mobilesky.ui.documents.templates.chart.donut

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.lifecycle.LiveData
import app.chart.ChartFormatter
import app.chart.WordDurationFormatter
import app.model.ThemeColors
import app.res.ResourceConstants
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.zennetec.mobilesky.ui.documents.templates.chart.BaseTooltipMarkerView
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.time.DonutReportModel

class DonutTooltipMarkerView(
    val report: DonutReportModel,
    val chart: PieChart,
    context: Context,
    layoutResource: Int,
    themeColorsLiveData: LiveData<ThemeColors>
) : BaseTooltipMarkerView(context, layoutResource, themeColorsLiveData) {

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        // Decide to show the left or right tooltip
        if (posX < chart.centerCircleBox.x) {
            tooltipRightLayout.setVisibility(View.INVISIBLE)
            tooltipLeftLayout.setVisibility(View.VISIBLE)
        } else {
            tooltipRightLayout.setVisibility(View.VISIBLE)
            tooltipLeftLayout.setVisibility(View.INVISIBLE)
        }

        val offset = getOffsetForDrawingAtPoint(posX, posY)
        val saveId = canvas.save()
        // The horizontal position comes only from the clamp, while the vertical one adds the
        // marker offset plus a fixed 80 pixels below the point.
        val tooltipX = clampTooltipX(posX)
        val tooltipY = posY + offset.y + 80f
        canvas.translate(tooltipX, tooltipY)
        draw(canvas)
        canvas.restoreToCount(saveId)
    }

    /**
     * Prevent the tooltip from getting clipped off the side of the screen.
     */
    fun clampTooltipX(posX: Float): Float {
        val x = posX - (tooltipBaseLayout.width)
        // In the left half the tooltip starts at the point. In the right half it ends at the
        // point, floored at 0. For example, posX 300 with width 120 gives 180, while posX 100 with
        // width 120 gives -20, which is clamped to 0.
        return if (posX <= chart.centerCircleBox.x) {
            posX
        } else {
            if (x > 0) x else 0f
        }
    }

    override fun refreshContent(entry: Entry, highlight: Highlight?) {
        selectedEntry = entry
        // The cast requires entry.data to be a non-null DataSeriesEntry, and anything else throws.
        setText(entry.data as DataSeriesEntry)
        yValueTextView.maxEms = context.resources.getInteger(ResourceConstants.tooltipMaxEms)

        super.refreshContent(entry, highlight)
    }

    override fun getOffset(): MPPointF {
        // Computed once from the width and height at the first call, so later size changes don't
        // update the cached offset.
        if (mOffset == null) {
            // Center the marker horizontally above the point
            mOffset =
                MPPointF(
                    -(width / 2).toFloat(),
                    -(height).toFloat()
                )
        }

        return mOffset!!
    }

    /**
     * Set each subtitle in the text view that we have with the values from the data series entry.
     */
    fun setText(data: DataSeriesEntry?) {
        data?.let {
            categoryTextView.text = data.xDisplayValue
            yValueTextView.text = ChartFormatter.formatChartValue(
                context,
                report,
                data.yValue.toDouble(),
                WordDurationFormatter()
            )

            // Each text view is end-aligned only when its own text is detected as right-to-left.
            if (isRtlText(categoryTextView.text.toString(), false)) {
                alignTextToEnd(categoryTextView)
            }
            if (isRtlText(yValueTextView.text.toString(), true)) {
                alignTextToEnd(yValueTextView)
            }
        }
    }

}
