/*
 * Renders a bar chart inside a data-bound card and keeps it styled. The binding lives from
 * onCreateView to onDestroyView, and the methods that need the view return early when it is null;
 * the chart getter is the exception. bindChartData styles the chart, sizes the card header through
 * the view model, then observes theme colors to redraw the Y axis. createFilter and
 * onPointSelected adjust filters and markers for the same chart.
 */
package app.chart2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.databinding.ChartCardBinding
import app.chart.ChartSelectedPoint
import app.model.ThemeColors
import app.res.DrawableIds
import app.res.ResourceIds
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.card.MaterialCardView
import com.zennetec.mobilesky.ui.documents.templates.chart.filter.BaseChartFilter
import com.zennetec.mobilesky.ui.now_data_visualization.VisualizationAccessibleBarChipFilter
import com.zennetec.sdk.utils.ViewUtils

/**
 * Fragment showing a NOW Data Visualization bar chart.
 */
class BarChartFragment : BarLineChartFragment<BarChart>() {

    private var binding: ChartCardBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since it dereferences the binding
     * with !!; isCategoriesEnabled reads through it too.
     */
    override val chart: BarChart
        get() = binding!!.chart

    override fun bindChartData(nowChartData: NowChartData, toAnimate: Boolean) {
        super.bindChartData(nowChartData, toAnimate)
        // Base styling runs first; everything below needs the view, so a call arriving without a
        // binding stops after the base work.
        val binding: ChartCardBinding = binding ?: return

        val chart: BarChart = binding.chart
        // Tapping any segment of a stacked bar highlights the whole bar.
        chart.setHighlightFullBarEnabled(true)

        val chartStyler = ChartStyler
        with(chartStyler) { chart.configureBarChart(
            context = context,
            dataSets = nowChartData.dataSetList,
            themeColors = themeColorsLiveData.value,
            isDarkTheme = isDark.value,
            format = nowChartData.nowMetadata?.format,
            isAccessibilityEnabled = isHighlighted,
            setCustomRenderer = true,
            fieldType = nowChartData.nowMetadata?.fieldType,
        ) }

        // Multi-value bars count as filtered: the card then uses the taller height that leaves
        // room for the X axis, and the header shows the X axis label.
        val isFiltered: Boolean = with(chartStyler) { chart.hasMultiValueBarData() }
        val headerModel = UiChartHeaderModel(
            cardsHeight = if (isFiltered) {
                resources.getDimensionPixelSize(ResourceIds.cardsHeightWithXAxis)
            } else {
                resources.getDimensionPixelSize(ResourceIds.cardsHeight)
            },
            emptyStateType = ChartText.EmptyText,
            showXAxisLabel = isFiltered
        )
        viewModel.updateChartHeader(headerModel)

        // Falls back to an empty title when the metadata or its Y axis title is null.
        val yTitle: String = nowChartData.nowMetadata?.yAxisTitle.orEmpty()
        observeChartData(yTitle, viewModel.categoryTitles)
        if (toAnimate) {
            // Runs for 1500 ms with quadratic ease-in-out, and only when the caller asks for
            // animation.
            chart.animateY(1500, Easing.EaseInOutQuad)
        }
    }

    private fun observeChartData(yTitle: String, labels: List<String>) {
        val binding: ChartCardBinding = this.binding ?: return
        val chart: BarChart = binding.chart
        val binder: LifecycleOwner = binding.lifecycleOwner ?: return
        // Redraws the Y axis each time the theme colors emit, scoped to the view lifecycle set in
        // onCreateView, so updates stop when the view is destroyed.
        this.themeColorsLiveData.observe(binder) {
            renderChart(chart, this, yTitle, labels, it)
        }
    }

    override val isCategoriesEnabled: Boolean get() = with(ChartStyler) { chart.hasMultiValueBarData() }

    override fun createFilter(
        categoryIndex: Int,
        color: Int,
        title: String,
        isLineVisible: Boolean
    ): BaseChartFilter? {
        // With highlighting on, the chip filter takes its color from a resolved theme attribute
        // and ignores the color argument. Without a context no filter is made, and an unset dark
        // flag counts as light.
        return if (isHighlighted) {
            val context = this.context ?: return null
            VisualizationAccessibleBarChipFilter(
                context,
                ViewUtils.resolveColor(context, DrawableIds.drawableIcon),
                categoryIndex,
                title,
                isLineVisible,
                isDark.value ?: false
            )
        } else {
            super.createFilter(categoryIndex, color, title, isLineVisible)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChartCardBinding.inflate(inflater, container, false)
        // Scopes data binding and the theme observer to the view lifecycle rather than the
        // fragment's.
        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.unbind()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding: ChartCardBinding = binding ?: return
        val restoreZoomButtonLayout: MaterialCardView = binding.cardView
        val restoreZoomButton: View = binding.emptyView
        val chart: BarChart = binding.chart
        // cardView acts as the container and emptyView as the restore-zoom button.
        setupRestoreZoomButton(restoreZoomButtonLayout, restoreZoomButton, chart)
    }

    override fun onPointSelected(selectedPoint: ChartSelectedPoint?) {
        val binding: ChartCardBinding = binding ?: return
        // Selections are ignored until data is bound. Markers show only when the selected entry
        // carries a data object, and are hidden on a null selection.
        if (chart.data != null) {
            super.onPointSelected(selectedPoint)
            if (selectedPoint?.entry?.data != null) {
                binding.chart.setDrawMarkers(true)
            } else {
                binding.chart.setDrawMarkers(false)
            }
        }
    }

    companion object BarChartFactory {

        private val TAG: String = BarChartFragment::class.java.simpleName

        fun newInstance(visualizationId: String): BarChartFragment {
            return BarChartFragment().apply {
                // Stores the visualization id under the key VisualizationId.
                safeArguments =
                    Bundle().apply {
                        putString("VisualizationId", visualizationId)
                    }

            }
        }

        fun getTag(): String = TAG

        private fun renderChart(
            chart: BarChart,
            fragment: BarChartFragment,
            yTitle: String,
            labels: List<String>,
            themeColors: ThemeColors
        ) {
            val chartStyler: ChartStyler = ChartStyler
            // Labels are drawn unrotated; the fragment is passed only for its context, which is
            // null once detached.
            with(chartStyler) { chart.configureBarYAxis(fragment.context, yTitle, themeColors, labels, labelRotation = 0.0F) }
        }
    }
}
