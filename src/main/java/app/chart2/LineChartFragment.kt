/*
 * Renders a line chart within the AbstractChartFragment flow and ties it to the view model's
 * selected data source. bindChartData clears the chart and restyles it through ChartStyler.
 * updateChart sizes the header, applies category visibility and may auto-select the newest point.
 * onCategoriesChanged shows or hides data sets and then replays the stored selection. All chart
 * work goes through the view binding, which exists only between onCreateView and onDestroyView.
 */
package app.chart2

import android.graphics.DashPathEffect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.zennetec.mobilesky.ui.documents.templates.chart.filter.BaseChartFilter
import com.zennetec.mobilesky.ui.now_data_visualization.VisualizationAccessibleLineChipFilter
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.visualization.VisualizationType
import app.chart.ChartSelectedPoint
import app.chart.DashLineItem
import app.chart.createShadowOffsets
import app.chart.getLineDataSets
import app.chart2.BaseChart.LineSeries
import app.databinding.ChartBinding
import logging.Logger
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.ResourceIdsMain
import com.zennetec.sdk.utils.ViewUtils
import com.github.mikephil.charting.utils.Utils

class LineChartFragment : AbstractChartFragment<LineChart>() {
    companion object {
        val TAG2: String = LineChartFragment::class.java.simpleName

        /**
         * Stores the visualization id and the ShowLatest flag as arguments; shouldShowLatest reads
         * the flag back under the same key.
         */
        fun newInstance(visualizationId: String, showLatest: Boolean): LineChartFragment {
            val fragment = LineChartFragment()
            fragment.safeArguments =
                bundleOf(
                    "VisualizationId" to visualizationId,
                    "ShowLatest" to showLatest
                )
            return fragment
        }
    }

    /**
     * Dereferences the binding with !!, so reading chart before onCreateView or after
     * onDestroyView throws; other members return early on a null binding instead.
     */
    override val chart: LineChart
        get() = binding!!.lineChart
    private var binding: ChartBinding? = null

    /**
     * Adds one Highlight for every entry, in each visible LineDataSet, whose x exactly equals the
     * selected x, using the set's position in the chart data as dataSetIndex. A null binding,
     * entry or chart data gives an empty list.
     */
    private fun findHighlightsForEntry(selectedEntry: Entry?): List<Highlight> {
        val binding = binding ?: return ArrayList()

        val highlights: MutableList<Highlight> = ArrayList()

        if (selectedEntry == null || binding.lineChart.data == null) {
            return highlights
        }

        for (dataSet in (binding.lineChart.data as LineData).dataSets) {
            if (!dataSet.isVisible) {
                continue
            }

            val lineDataSet = dataSet as? LineDataSet ?: continue

            val entries = lineDataSet.values ?: continue

            // Uses exact float equality, so a set holding two entries at the same x contributes
            // two highlights.
            val matchingEntries = entries.filter { it.x == selectedEntry.x }
            matchingEntries.forEach { entry ->
                val ds = Highlight(entry.x, entry.y, (binding.lineChart.data as LineData).dataSets.indexOf(dataSet))
                highlights.add(ds)
            }
        }

        return highlights
    }

    /**
     * lineIndex is 1-based, so index 1 reads the first data set. An out-of-range index, or a set
     * without a dash effect, returns null.
     */
    private fun getDashEffect(lineIndex: Int): DashPathEffect? {
        val binding = binding ?: return null
        return binding.lineChart.getLineDataSets().getOrNull(lineIndex - 1)?.dashPathEffect
    }

    /**
     * Without arguments the latest point is never auto-selected; a missing ShowLatest key also
     * reads as false.
     */
    private fun shouldShowLatest(): Boolean {
        val args = safeArguments
        return if (args.isEmpty) {
            Logger.d("Fragment without arguments")
            false
        } else {
            args.getBoolean("ShowLatest")
        }
    }

    /**
     * Takes the last non-target LineSeries and its last value, then keeps only highlights on that
     * series. The series index is 1-based and dataSetIndex is 0-based, so index 3 matches
     * dataSetIndex 2. With no such series, the data source receives a null entry and a null
     * highlight.
     */
    private fun highlightLatestEntry(nowChartData: NowChartData) {
        val lineSeries =
            nowChartData.dataSetList
                .filter { it is LineSeries && !it.isTarget }
                .lastOrNull() as? LineSeries
        val latestEntry =
            lineSeries
                ?.values
                ?.lastOrNull()

        val highs = findHighlightsForEntry(latestEntry)
        val filteredHighs =
            highs.filter { h ->
                lineSeries?.index == h.dataSetIndex + 1
            }

        val selectedDataSource = viewModel.selectedDataSource
        selectedDataSource?.onValueSelected(latestEntry, filteredHighs.firstOrNull())
    }

    /**
     * Does nothing until theme colours have loaded. After the y axis is restyled,
     * notifyDataSetChanged makes the chart recompute with the new title.
     */
    private fun updateYAxisTitle(yAxisTitle: String) {
        val binding = binding ?: return
        val theme = themeColorsLiveData.value ?: return
        with(ChartStyler) { binding.lineChart.configureLineYAxis(
            context,
            yAxisTitle,
            theme
        ) }
        binding.lineChart.notifyDataSetChanged()
    }

    override fun bindChartData(
        nowChartData: NowChartData,
        toAnimate: Boolean
    ) {
        val binding = binding ?: return

        // Clearing first drops the previous data before the base class binds the new data and
        // ChartStyler restyles the chart.
        binding.lineChart.clear()
        super.bindChartData(nowChartData, toAnimate)
        val chart = binding.lineChart
        val metadata: NowMetadata? = nowChartData.nowMetadata
        val metaLine: NowLineMetadata? = metadata as? NowLineMetadata
        val styler = ChartStyler

        // Every metadata-derived argument is null when the metadata is not a NowLineMetadata.
        with(styler) { chart.configureLineChart(
            context,
            nowChartData.dataSetList,
            viewModel.chartState,
            themeColorsLiveData.value,
            isHighlighted,
            metaLine?.fieldType,
            metaLine?.xValueMapToTime,
            metaLine?.xValues,
            6
        ) }
        with(styler) { chart.setLineMarker(context, isHighlighted, themeColorsLiveData.value) }

        if (toAnimate) {
            chart.animateY(1500, Easing.EaseInOutQuad)
        }

        // Null metadata and a null title both give an empty axis title.
        val yAxisTitle = if (metadata != null) metadata.yAxisTitle ?: "" else ""
        updateYAxisTitle(yAxisTitle)

        val restoreZoomButtonLayout = binding.chartCard
        val restoreZoomButton = binding.chartDivider
        setupRestoreZoomButton(restoreZoomButtonLayout, restoreZoomButton, chart)

        metaLine?.xValueMapToTime
    }

    /**
     * Delegates to ChartStyler's hasLineMultiPoint check on the current chart, so it also needs a
     * live binding.
     */
    override val isCategoriesEnabled: Boolean
        get() = with(ChartStyler) { chart.hasLineMultiPoint() }

    override fun updateChart(nowChartData: NowChartData) {
        super.updateChart(nowChartData)

        // Header height depends on the visualization type and on having several categories
        val metadata: NowMetadata? = nowChartData.nowMetadata
        // More than one category counts as multi-point; null metadata or null categories count as
        // zero.
        val hasMultiPoint = (metadata?.categories?.size ?: 0) > 1
        val chartHeight =
            when {
                // SINGLE_SCORE takes priority over the category count and wraps its content;
                // otherwise, two or more categories select the taller header dimension.
                metadata?.visualizationType == VisualizationType.SINGLE_SCORE -> ViewGroup.LayoutParams.WRAP_CONTENT
                hasMultiPoint -> resources.getDimensionPixelSize(ResourceIds.chartHeaderHeightWithCategories)
                else -> resources.getDimensionPixelSize(ResourceIds.chartHeaderHeight)
            }
        viewModel.updateChartHeader(UiChartHeaderModel(chartHeight, ChartText.EmptyText, hasMultiPoint))

        // Update header with the categories of the selected data source
        val selectedDataSource = viewModel.selectedDataSource
        val categories = selectedDataSource?.categories?.value ?: listOf()
        // Re-applies the selected source's checked categories so line visibility matches them
        // after the update.
        onCategoriesChanged(categories)

        val selectedEntry = viewModel.selectedDataSource?.selectedEntry?.value

        // Also true when no selection pair exists at all, so a fresh chart with ShowLatest set
        // highlights its newest point.
        if (selectedEntry?.first == null && selectedEntry?.second == null) {
            if (shouldShowLatest()) {
                highlightLatestEntry(nowChartData)
            }
        }
    }

    override fun onCategoriesChanged(newCategories: List<ChartCategory>) {
        val chartDataSets = chart.data?.dataSets
        for (c in newCategories) {
            // Category dataSetIndex is 1-based, so dataSetIndex 2 toggles the second data set;
            // indexes beyond the list are skipped.
            val lineDataSet = chartDataSets?.getOrNull(c.dataSetIndex - 1) as LineDataSet?
            lineDataSet?.setVisible(c.checked)
        }
        (chart.data as LineData).notifyDataChanged()
        chart.notifyDataSetChanged()
        chart.invalidate()

        // Re-apply the current selection
        val selectedPoint = viewModel.selectedDataSource?.selectedEntry?.value
        // The stored selection is replayed only when both its entry and its highlight are set.
        if (selectedPoint?.first != null && selectedPoint.second != null) {
            viewModel.selectedDataSource?.onValueSelected(selectedPoint.first, selectedPoint.second)
        }
    }

    override fun createFilter(
        categoryIndex: Int,
        color: Int,
        title: String,
        isLineVisible: Boolean,
    ): BaseChartFilter? {
        var filter: BaseChartFilter? = null
        // Highlighted mode builds a dashed-line chip; otherwise the base class builds the filter
        // from color.
        if (isHighlighted) {
            var pathEffect: DashPathEffect? = getDashEffect(categoryIndex)
            // With no chart dash effect for this category, one is built from createShadowOffsets
            // entry categoryIndex - 1, or from the first entry if that index is out of range. This
            // path needs an attached context.
            if (pathEffect == null) {
                val list = context?.let { createShadowOffsets(it) }
                val item: DashLineItem = list?.getOrNull(categoryIndex - 1) ?: list!!.first()
                pathEffect =
                    DashPathEffect(
                        floatArrayOf(item.width, item.space),
                        0f
                    )
            }
            // The chip colour comes from ViewUtils.resolveColor rather than the color argument;
            // with no context the filter stays null.
            context?.let {
                filter =
                    VisualizationAccessibleLineChipFilter(
                        it,
                        ViewUtils.resolveColor(it, DrawableIds.drawableIcon),
                        it.resources.getDimension(ResourceIds.chipFilterLineWidth),
                        pathEffect,
                        title,
                        isLineVisible
                    )
            }
        } else {
            filter = super.createFilter(categoryIndex, color, title, isLineVisible)
        }
        return filter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<ChartBinding>(inflater, ResourceIdsMain.fragmentLineChart, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding and nulling the binding releases the views; afterwards, most calls return
        // early, while chart throws.
        binding?.unbind()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The resource size is converted to dp because the chart's extra offsets are dp values. It
        // is applied before the base onViewCreated runs.
        chart.setExtraRightOffset(Utils.convertPixelsToDp(view.resources.getDimension(ResourceIds.lineChartExtraRightOffset)))

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onPointSelected(selectedPoint: ChartSelectedPoint?) {
        val binding = binding ?: return
        val highlights = findHighlightsForEntry(selectedPoint?.entry)
        // Markers are drawn only while at least one highlight exists; an empty array clears every
        // highlight.
        binding.lineChart.setDrawMarkers(!highlights.isEmpty())
        binding.lineChart.highlightValues(highlights.toTypedArray())
    }
}
