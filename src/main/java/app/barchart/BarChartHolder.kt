/*
 * Handles selection on a stacked bar chart on top of BarChartPresenter. A tapped segment is mapped
 * to its data series entry, which updates the value views and is stored as the selected point.
 * After the report is bound again, restoreSelection locates the same segment in the new data by
 * its x, y and series key and highlights it on both charts.
 */
package app.barchart

import android.annotation.SuppressLint
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.LiveData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.zennetec.sdk.rest.models.clp.chart.BarDataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.StackedBarDataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.time.DataSeriesConfig
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import app.chart.ChartListener
import app.chart.ChartSelectedPoint
import app.databinding.BaseChartsDashboardBinding
import app.model.ThemeColors
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class BarChartHolder(
    binding: BaseChartsDashboardBinding,
    themeColorsLiveData: LiveData<ThemeColors>,
    chartAccessibilityEnabled: Boolean,
    chartListener: ChartListener,
    scaleX: Float?,
    sparklineScaleX: Float?,
    selectedEntry: ChartSelectedPoint?,
    chartCategoriesState: List<ChartCategory>?,
    isDarkTheme: Boolean,
) : BarChartPresenter(
    binding,
    themeColorsLiveData,
    chartAccessibilityEnabled,
    chartListener,
    scaleX,
    sparklineScaleX,
    selectedEntry,
    chartCategoriesState,
    isDarkTheme
) {

    companion object {
        /**
         * Compares x value, y value and series key, not positions, so a segment can be found again
         * after the data is rebuilt.
         */
        private fun StackedBarDataSeriesEntry.matches(other: DataSeriesEntry): Boolean {
            return xValue == other.xValue &&
                    yValue == other.yValue &&
                    dataSetKey == other.dataSetKey
        }
    }

    override fun bindReport(report: BarReportModel, doAnimation: Boolean) {
        super.bindReport(report, doAnimation)
        showTooltip(report)
        bindCategories(report)
    }

    override fun toDataSeriesEntry(entry: Entry?, high: Highlight?): DataSeriesEntry? {
        // Either argument missing means there is no segment to report.
        if (entry == null || high == null) return null
        return when (entry) {
            is BarEntry -> if (high.stackIndex < entry.ranges.size) {
                val dataResult = entry.data
                val single =
                    if (dataResult is BarDataSeriesEntry) dataResult else {
                        // Stacked bars carry one data series entry per stack segment.
                        val entries = dataResult as List<BarDataSeriesEntry>
                        // A stackIndex of -1 with a one-element list yields that element;
                        // otherwise the highlight's stack index picks the segment, so tapping
                        // segment 1 of a two-segment bar returns entries[1].
                        if (high.stackIndex == -1 && entries.size == 1) entries.single() else entries[high.stackIndex]
                    }
                single
            } else null
            else -> null
        }
    }

    override fun setChartSelectionListener(report: BarReportModel) {
        getBarChart().setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, highlight: Highlight?) {
                when {
                    // A zero value counts as no selection and clears the highlight.
                    e != null && e.y != 0f -> {
                        emptyTextView?.visibility = GONE
                        yValueView.visibility = VISIBLE
                        getBarChart().setDrawMarkers(true)
                        // The qualified call reaches the holder's three-argument overload, not
                        // this listener method of the same name.
                        this@BarChartHolder.onValueSelected(report, e, highlight)
                    }

                    else -> resetHighlight()
                }
            }

            override fun onNothingSelected() {
                resetHighlight()
            }
        })
    }

    override fun onValueSelected(report: BarReportModel, e: Entry, highlight: Highlight?) {
        val currentEntry = e as BarEntry
        val selectedEntry = toDataSeriesEntry(currentEntry, highlight) ?: return
        updateSelectedDetails(report, selectedEntry)
        // The copy carries the single segment as its data, so the entry inside the chart data
        // keeps its full list.
        val newSelection = currentEntry.copy()
        newSelection.data = selectedEntry
        // Stored so that restoreSelection can highlight the same segment after a rebind.
        this.selectedEntry = ChartSelectedPoint(newSelection, highlight)
        onValueSelected(newSelection, highlight)
        getBarChartViewer().highlightValue(highlight)
    }

    @SuppressLint("SetTextI18n")
    override fun updateSelectedDetails(
        report: TimeSeriesReportModel,
        selectedEntry: DataSeriesEntry
    ) {
        super.updateSelectedDetails(report, selectedEntry)
        // Builds the x label from the series label: "Mar" with "Sales" gives "Mar (Sales)", with
        // "Sales (USD)" gives "Mar Sales (USD)", and with no label gives "Mar ()".
        val label = (report.seriesConfig[selectedEntry.dataSetKey] as DataSeriesConfig?)?.label ?: ""
        xValueView.text =
            if (label.contains("(")) {
                "${selectedEntry.xDisplayValue} $label"
            } else {
                "${selectedEntry.xDisplayValue} ($label)"
            }
    }

    override fun restoreSelection(report: BarReportModel) {
        // Nothing is restored unless the stored point has both an entry and a highlight.
        val pair = selectedEntry ?: return
        val entry = pair.entry ?: return
        val highlight = pair.highlight ?: return
        val barChartData = getBarChart().getBarData()
        val data = toDataSeriesEntry(entry as BarEntry, pair.highlight) as StackedBarDataSeriesEntry
        // single() expects exactly one data set, which is what BarChartDataBuilder creates.
        val set = barChartData.dataSets.single()
        // Looks the entry up in the current data so that the match runs against the rebuilt
        // segments.
        val barEntry = (set as IBarDataSet).getEntryForXValue(entry.x, entry.y)
        findStackedEntry(barEntry, data)?.let {
            getBarChart().setDrawMarkers(true)
            // Uses the matched segment's stackedIndex from the new data rather than the saved
            // highlight's index, since segment order can change when visible series change.
            getBarChart().highlightValue(entry.x, highlight.dataSetIndex, it.stackedIndex)
            getBarChartViewer().highlightValue(entry.x, highlight.dataSetIndex, it.stackedIndex)
            setOverlayVisible(true)
            updateSelectedDetails(report, it)
        }
    }

    fun findStackedEntry(
        barEntry: BarEntry,
        data: DataSeriesEntry
    ): StackedBarDataSeriesEntry? {
        // The safe cast gives null when the bar's data is not a list, and find gives null when no
        // segment matches.
        return (barEntry.data as? List<StackedBarDataSeriesEntry>)?.find { it.matches(data) }
    }
}
