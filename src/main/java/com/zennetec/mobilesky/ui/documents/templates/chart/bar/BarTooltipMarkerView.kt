package com.zennetec.mobilesky.ui.documents.templates.chart.bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.view.View
import androidx.lifecycle.LiveData
import app.chart.ChartFormatter
import app.chart.WordDurationFormatter
import app.model.ThemeColors
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.zennetec.mobilesky.ui.documents.templates.chart.BaseTooltipMarkerView
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.bar.BarType

class BarTooltipMarkerView(
    val report: BarReportModel,
    val chart: BarChart,
    context: Context,
    layoutResource: Int,
    themeColorsLiveData: LiveData<ThemeColors>
) : BaseTooltipMarkerView(context, layoutResource, themeColorsLiveData) {

    /**
     * This will coerce (style the appearance of the tooltip) based on where the x value of
     * the bar lies within the viewport. It will ultimately decide where to draw the tooltip.
     */
    override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
        canvas?.let {
            // Save before translating so restoreToCount undoes the shift for later drawing.
            val saveId = canvas.save()
            // Get the offset for the bar and coerce based on the bound box
            val barRect = getBarRect()

            // The default position is to draw the tooltip to the right of the bar.
            val centerX = barRect.centerX()
            // True when a tooltip starting at the bar center would reach or pass the viewport
            // bound from contentRight().
            val widthExceedsViewport =
                centerX + tooltipBaseLayout.width >= chart.viewPortHandler.contentRight()
            val showLeft = widthExceedsViewport

            // If the bar is too close to the right edge of the grid, configure the tooltip so that it will be drawn
            // to the left of the bar instead.
            if (showLeft) {
                // The right layout is shown when the tooltip sits left of the bar; the naming is
                // inverted against placement.
                tooltipRightLayout.setVisibility(View.VISIBLE)
                tooltipLeftLayout.setVisibility(View.INVISIBLE)
            } else {
                tooltipRightLayout.setVisibility(View.INVISIBLE)
                tooltipLeftLayout.setVisibility(View.VISIBLE)
            }

            // x: the center of the bar, moved left by the tooltip width when drawn to the left
            // y: the tooltip is centered vertically on the bar
            canvas.translate(
                if (showLeft) centerX - tooltipBaseLayout.width else centerX,
                barRect.centerY() - tooltipBaseLayout.height / 2
            )
            // Draws the view's layout at the translated origin, not the marker overload.
            draw(canvas)
            canvas.restoreToCount(saveId)
        }
    }

    /**
     * This will update the text displayed in the tooltip.
     */
    override fun refreshContent(entry: Entry, highlight: Highlight?) {
        // Stored before setText so the base class sees the current entry.
        selectedEntry = entry

        // Stacked bars hold a list of series in the entry data; otherwise the data is a single
        // DataSeriesEntry.
        if (report.barType == BarType.Stacked && !report.isRegularBar && entry.data is List<*>) {
            val dataSeriesList = entry.data as List<DataSeriesEntry>
            // A null highlight falls back to the first stack; -1 takes the last of the list.
            val stackIndex = highlight?.stackIndex ?: 0
            when {
                stackIndex == -1 -> setText(dataSeriesList.last())
                // An index past the list end leaves the text unchanged.
                stackIndex < dataSeriesList.size -> setText(dataSeriesList[stackIndex])
            }
        } else {
            setText(entry.data as DataSeriesEntry)
        }

        super.refreshContent(entry, highlight)
    }

    /**
     * Builds the highlighted bar's rectangle in value space and then maps it to pixels.
     */
    fun getBarRect(): RectF {
        val data = chart.getBarData()

        val highlighted = chart.getHighlighted()
        // Only the highlight returned by first() on the highlighted array is used.
        val highlightSeries = highlighted.first()
        val dataSet = data.getDataSetByIndex(highlightSeries.dataSetIndex)
        val entry = dataSet.getEntryForXValue(highlightSeries.x, highlightSeries.y)
        val trans = chart.getTransformer(dataSet.axisDependency)

        // Half the width of the bar
        val dV = data.barWidth / 2f
        val index = ChartFormatter.getHighlightIndex(entry, highlightSeries)
        // When the full bar is highlighted the bounds come from the positive sum and the negated negative sum on the entry;
        // otherwise from the matching range.
        val bottom = if (chart.isHighlightFullBarEnabled) {
            entry.positiveSum
        } else if (entry.ranges != null && index < entry.ranges.size) {
            // One range is shared by every index, so the first is used whatever the index.
            if (entry.ranges.size == 1) {
                entry.ranges.first().from
            } else {
                entry.ranges[index].from
            }
        } else {
            // With no usable range the bar starts at 0 and reaches y.
            0f
        }
        val top = if (chart.isHighlightFullBarEnabled) {
            -entry.negativeSum
        } else if (entry.ranges != null && index < entry.ranges.size) {
            if (entry.ranges.size == 1) {
                entry.ranges.first().to
            } else {
                entry.ranges[index].to
            }
        } else {
            entry.y
        }

        val bounds = RectF(
            entry.x - dV,
            bottom,
            entry.x + dV,
            top
        )
        // The animator's phaseY value is passed so the rectangle follows the current animation
        // progress.
        trans.rectToPixelPhase(bounds, chart.getAnimator().phaseY)
        return bounds
    }

    override fun getOffset(): MPPointF {
        // Moves the marker left by half its width and up by its full height.
        return MPPointF(-(width / 2).toFloat(), -(height).toFloat())
    }

    /**
     * Set each subtitle in the text view that we have with the values from the data series entry.
     */
    fun setText(data: DataSeriesEntry?) {
        data?.let {
            categoryTextView.text = report.getCategory(data.dataSetKey)
            yValueTextView.text = ChartFormatter.formatChartValue(
                context,
                report,
                data.yValue.toDouble(),
                WordDurationFormatter()
            )

            // The second argument marks the value line, which may be measured differently from the
            // category.
            if (isRtlText(categoryTextView.text.toString(), false)) {
                alignTextToEnd(categoryTextView)
            }
            if (isRtlText(yValueTextView.text.toString(), true)) {
                alignTextToEnd(yValueTextView)
            }
        }
    }

}
