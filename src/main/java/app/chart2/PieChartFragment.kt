/*
 * Shows one visualization as a pie chart in a data-bound layout. The binding is created in
 * onCreateView and cleared in onDestroyView, and most methods do nothing while it is null.
 * bindChartData styles the chart, sends a total header to the view model, and shows or hides a
 * center overlay holding the total. When asked, it also animates and schedules touch to be
 * enabled. Category changes and point selections re-apply or clear the chart highlight.
 */
package app.chart2

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.chart.ChartSelectedPoint
import app.databinding.ChartSectionBinding
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.ResourceIdsMain
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.zennetec.mobilesky.ui.documents.templates.chart.filter.BaseChartFilter
import com.zennetec.mobilesky.ui.now_data_visualization.VisualizationAccessibleBarChipFilter
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.utils.ViewUtils
import logging.Logger
import app.util.DimensionUtils
import com.github.mikephil.charting.animation.Easing

class PieChartFragment : AbstractChartFragment<PieChart>() {
    /**
     * Non-null only between onCreateView and onDestroyView. The chart getter uses !!, so reading
     * chart outside that window throws.
     */
    private var binding: ChartSectionBinding? = null
    /**
     * Runs on the main looper, so delayed callbacks touch the chart on the UI thread. Its pending
     * callbacks are removed in onDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        private val SIMPLE_NAME = PieChartFragment::class.java.simpleName
        val tag: String get() = SIMPLE_NAME

        // Stores the visualization id under the "VisualizationId" argument key.
        fun newInstance(visualizationId: String): PieChartFragment {
            return PieChartFragment().apply {
                safeArguments = Bundle().apply { putString("VisualizationId", visualizationId) }
            }
        }
    }

    override val chart: PieChart
        get() = binding!!.chart

    override val isCategoriesEnabled: Boolean
        get() = true

    override fun bindChartData(nowChartData: NowChartData, toAnimate: Boolean) {
        // Returns before super runs when the view is gone.
        val binding = binding ?: return
        super.bindChartData(nowChartData, toAnimate)
        binding.recordSource = themeColorsLiveData
        // A safe cast: non-pie metadata gives null here. The flags then read as null, the header
        // uses empty fallbacks, and the overlay is hidden.
        val pieMetadata = nowChartData.nowMetadata as? NowPieMetadata
        with(ChartStyler) { binding.chart.configurePieChart(
            context, nowChartData.dataSetList, themeColorsLiveData.value,
            isDark.value, isHighlighted,
            pieMetadata?.isDrawHoleEnabled, 4f
        ) }
        context?.let {
            // A missing total or label becomes an empty string. The header uses the duration
            // wording only when fieldType is Duration.
            val totalText = with(ChartStyler) { binding.chart.formatTotal(it, pieMetadata?.format, pieMetadata?.fieldType) }
            val label = pieMetadata?.label
            val dimensionPixelSize = resources.getDimensionPixelSize(ResourceIds.chartHeaderSize)
            viewModel.updateChartHeader(
                UiChartHeaderModel(
                    dimensionPixelSize,
                    ChartText.TotalLabel(totalText ?: "", label ?: "", pieMetadata?.fieldType == FieldType.Duration, resources),
                    false)
            )
        }
        // The pie's own center text stays off. When the total is shown, it appears in the separate
        // valueView.
        binding.chart.setDrawCenterText(false)
        context?.let {
            // Both the hole and showTotalValue are needed. For example, a drawn hole with
            // showTotalValue false hides the whole container.
            if (pieMetadata?.isDrawHoleEnabled == true && pieMetadata.showTotalValue) {
                ViewUtils.show(binding.container)
                binding.valueView.text =
                    with(ChartStyler) { binding.chart.formatTotal(it, pieMetadata.format, pieMetadata.fieldType) }
                ViewUtils.show(binding.valueView)
                // The subtitle shows the metric label only when showMetricLabel is set.
                if (pieMetadata.showMetricLabel) {
                    ViewUtils.show(binding.subtitleView)
                    binding.subtitleView.text = pieMetadata.label
                } else {
                    ViewUtils.hide(binding.subtitleView)
                }
            } else {
                ViewUtils.hide(binding.container)
            }
        }
        if (toAnimate) {
            startAnimation()
        }
    }

    /**
     * Animates the slices vertically for 1500 ms with ease-in-out.
     */
    private fun startAnimation() {
        chart.setTouchEnabled(true)
        chart.animateY(1500, Easing.EaseInOutQuad)
        // Enable touch again once the 1500 ms animation has run
        handler.postDelayed({ enableTouch() }, 1500)
    }

    /**
     * Re-applies the highlight stored in the selected data source so it matches the new set of
     * categories. Nothing happens without a selected data source. A null stored value passes a
     * point whose entry and highlight are null.
     */
    override fun onCategoriesChanged(newCategories: List<ChartCategory>) {
        super.onCategoriesChanged(newCategories)
        viewModel.selectedDataSource?.let { dataSource ->
            @Suppress("UNCHECKED_CAST")
            val selectedEntry: Pair<Entry, Highlight>? = dataSource.selectedEntry.value as Pair<Entry, Highlight>?
            onPointSelected(ChartSelectedPoint(selectedEntry?.first, selectedEntry?.second))
        }
    }

    private fun enableTouch() {
        chart.setTouchEnabled(true)
    }

    /**
     * In highlighted mode, builds an accessible chip filter tinted with a theme-resolved color
     * instead of the given color. It returns null if there is no context. Otherwise the parent's
     * filter is used.
     */
    override fun createFilter(categoryIndex: Int, color: Int, title: String, isLineVisible: Boolean): BaseChartFilter? {
        return if (isHighlighted) {
            context?.let {
                VisualizationAccessibleBarChipFilter(
                    it,
                    ViewUtils.resolveColor(it, DrawableIds.drawableIcon),
                    categoryIndex,
                    title,
                    isLineVisible,
                    isDark.value==true)
            }
        } else {
            super.createFilter(categoryIndex, color, title, isLineVisible)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment's view is added by the fragment system.
        val binding: ChartSectionBinding = DataBindingUtil.inflate(
            inflater, ResourceIdsMain.chartSection, container, false
        )
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding and nulling the binding drop references to the view. Clearing the handler
        // stops a pending enableTouch from reading chart after the binding is null.
        binding?.unbind()
        binding = null
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // Phones in landscape get a shorter label
        if (!DimensionUtils.isTablet(view.context) && DimensionUtils.isLandscape(view.context)) {
            binding.subtitleView.maxLines = 3
        }
    }

    /**
     * Does nothing without chart data. If the selected category is unchecked, it clears the
     * highlight and notifies the chart's selection listener. Otherwise it highlights the point
     * without notifying.
     */
    override fun onPointSelected(selectedPoint: ChartSelectedPoint?) {
        Logger.forest.debug("highlightValue: $selectedPoint")
        binding?.apply {
            if (chart.data != null) {
                if (viewModel.isSelectedCategoryUnchecked(selectedPoint)) {
                    chart.highlightValue(null, true)
                } else {
                    chart.highlightValue(selectedPoint?.highlight, false)
                }
            }
        }
    }

}
