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
            // bound from n().
            val widthExceedsViewport =
                centerX + getTooltipBaseLayout().width >= chart.viewPortHandler.n()
            val showLeft = widthExceedsViewport

            // If the bar is too close to the right edge of the grid, configure the tooltip so that it will be drawn
            // to the left of the bar instead.
            if (showLeft) {
                // The right layout is shown when the tooltip sits left of the bar; the naming is
                // inverted against placement.
                getTooltipRightLayout().setVisibility(View.VISIBLE)
                getTooltipLeftLayout().setVisibility(View.INVISIBLE)
            } else {
                getTooltipRightLayout().setVisibility(View.INVISIBLE)
                getTooltipLeftLayout().setVisibility(View.VISIBLE)
            }

            // x: the center of the bar, moved left by the tooltip width when drawn to the left
            // y: the tooltip is centered vertically on the bar
            canvas.translate(
                if (showLeft) centerX - getTooltipBaseLayout().width else centerX,
                barRect.centerY() - getTooltipBaseLayout().height / 2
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
        setSelectedEntry(entry)

        // Stacked bars hold a list of series in the entry data; otherwise the data is a single
        // DataSeriesEntry.
        if (report.barType == BarType.Stacked && !report.isRegularBar() && entry.a() is List<*>) {
            val dataSeriesList = entry.a() as List<DataSeriesEntry>
            // A null highlight falls back to the first stack; -1 takes r0() on the list.
            val stackIndex = highlight?.g() ?: 0
            when {
                stackIndex == -1 -> setText(dataSeriesList.r0())
                // An index past the list end leaves the text unchanged.
                stackIndex < dataSeriesList.size -> setText(dataSeriesList[stackIndex])
            }
        } else {
            setText(entry.a() as DataSeriesEntry)
        }

        super.refreshContent(entry, highlight)
    }

    /**
     * Builds the highlighted bar's rectangle in value space and then maps it to pixels.
     */
    fun getBarRect(): RectF {
        val data = chart.getBarData()

        val highlighted = chart.getHighlighted()
        // Only the highlight returned by c0() on the highlighted array is used.
        val highlightSeries = highlighted.c0()
        val dataSet = data.f(highlightSeries.d())
        val entry = dataSet.b0(highlightSeries.h(), highlightSeries.j())
        val trans = chart.e(dataSet.L())

        // Half the width of the bar
        val dV = data.u() / 2f
        val index = ChartFormatter.rangeIndex(entry, highlightSeries)
        // When chart.b() is true the bounds come from p() and the negated o() on the entry;
        // otherwise from the matching range.
        val bottom = if (chart.b()) {
            entry.p()
        } else if (entry.ranges != null && index < entry.ranges.size) {
            // One range is shared by every index, so the first is used whatever the index.
            if (entry.ranges.size == 1) {
                entry.ranges.c0().a
            } else {
                entry.ranges[index].a
            }
        } else {
            // With no usable range the bar starts at 0 and reaches d().
            0f
        }
        val top = if (chart.b()) {
            -entry.o()
        } else if (entry.ranges != null && index < entry.ranges.size) {
            if (entry.ranges.size == 1) {
                entry.ranges.c0().b
            } else {
                entry.ranges[index].b
            }
        } else {
            entry.d()
        }

        val bounds = RectF(
            entry.i() - dV,
            bottom,
            entry.i() + dV,
            top
        )
        // The animator's c() value is passed so the rectangle follows the current animation
        // progress.
        trans.n(bounds, chart.getAnimator().c())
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
            getCategoryTextView().text = report.getCategory(data.dataSetKey)
            getYValueTextView().text = ChartFormatter.formatValue(
                context,
                report,
                data.yValue.toDouble(),
                WordDurationFormatter()
            )

            // The second argument marks the value line, which may be measured differently from the
            // category.
            if (needsTextAdjustment(getCategoryTextView().text.toString(), false)) {
                adjustText(getCategoryTextView())
            }
            if (needsTextAdjustment(getYValueTextView().text.toString(), true)) {
                adjustText(getYValueTextView())
            }
        }
    }

}
