/*
 * Base fragment that shows an MPAndroidChart chart and keeps it in step with a ChartViewModel
 * shared through the parent fragment. onViewCreated clears the no-data text and then calls
 * setupViewModel, which gets the view model and observes both the selected entry and the
 * visualization data. Each non-null visualization emission runs bindChartData, which attaches the
 * listener and tracks the open, and then updateChart, which redraws, replays the stored selection
 * and passes on categories. Selection changes come back through onPointSelected as chart
 * highlights. viewModel is lateinit, so every method that reads it needs setupViewModel to have
 * run first.
 */
package app.chart2

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.chart.ChartSelectedPoint
import app.model.ThemeColors
import app.res.LayoutSpacing
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.Chart
import com.google.android.material.card.MaterialCardView
import com.zennetec.mobilesky.ui.documents.templates.chart.filter.BaseChartFilter
import com.zennetec.mobilesky.ui.now_data_visualization.VisualizationChipFilter
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.utils.setGone
import com.zennetec.sdk.utils.setVisible
import com.github.mikephil.charting.components.YAxis
import safeargs.SafeArgsDaggerSupportFragment
import javax.inject.Inject

abstract class AbstractChartFragment<T : Chart<*>> : SafeArgsDaggerSupportFragment(),
    ChartInteractionListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    @Inject
    lateinit var dataVisualizationAppseeEventTracker: ChartAnalyticsTracker

    @Inject
    lateinit var isDark: LiveData<Boolean>


    /**
     * Read in onViewCreated, so subclasses must be able to supply it by then.
     */
    abstract val chart: T

    lateinit var viewModel: ChartViewModel

    /**
     * False until setupViewModel assigns viewModel, and also false when the accessibility LiveData
     * or its value is null.
     */
    val isHighlighted: Boolean
        get() = if (::viewModel.isInitialized) viewModel.chartAccessibilityLiveData?.value ?: false else false

    /**
     * Runs on every visualization emission, so the open is tracked each time data arrives;
     * overrides should call super to keep the listener attached.
     */
    open fun bindChartData(nowChartData: NowChartData, toAnimate: Boolean) {
        attachListener()
        dataVisualizationAppseeEventTracker.trackChartOpen(nowChartData)
    }

    open fun setupViewModel(savedInstanceState: Bundle?) {
        // Scoped to the parent fragment
        viewModel = ViewModelProvider(requireParentFragment(), viewModelFactory)
            .get(ChartViewModel::class.java)
        // If no data source exists when this runs, no selection observer is registered; observers
        // tied to viewLifecycleOwner stop when the view is destroyed.
        viewModel.selectedDataSource?.selectedEntry?.observe(viewLifecycleOwner) { selection ->
            onPointSelected(ChartSelectedPoint(selection?.first, selection?.second))
        }
        viewModel.visualizationLiveData.observe(viewLifecycleOwner) { data ->
            data?.second?.let { chartData ->
                bindChartData(chartData, chart.data == null && savedInstanceState == null)
                updateChart(chartData)
            }
        }
    }

    /** Whether the chart's categories are passed on to the selected data source */
    abstract val isCategoriesEnabled: Boolean

    open fun updateChart(nowChartData: NowChartData) {
        chart.invalidate()
        val dataSource = viewModel.selectedDataSource
        if (dataSource != null) {
            val selection = dataSource.selectedEntry.value
            if (selection != null && chart.data != null && selection.second != null) {
                // A null entry means the stored highlight does not match the current data, so the
                // selection is not replayed to the data source or the chart.
                val e = chart.data.getEntryForHighlight(selection.second)
                if (e != null) {
                    dataSource.onValueSelected(e, selection.second)
                    onPointSelected(ChartSelectedPoint(selection.first, selection.second))
                }
            }
            nowChartData.nowMetadata?.categories?.let {
                // When disabled, an empty list is sent so the data source drops earlier
                // categories; nothing is sent if the metadata has no categories.
                val categories = if ( isCategoriesEnabled) it else emptyList()
                dataSource.setCategories(categories)
            }
        }
    }

    open fun attachListener() {
        // Does nothing when there is no selected data source.
        viewModel.selectedDataSource?.let { chart.setOnChartValueSelectedListener(it) }
    }

    fun setupRestoreZoomButton(
        restoreZoomButtonLayout: MaterialCardView, restoreZoomButton: View, chart: BarLineChartBase<*>
    ) {
        // Both colours use the current theme value; the !! throws if the theme LiveData has no
        // value yet.
        restoreZoomButtonLayout.setCardBackgroundColor(
            ColorStateList.valueOf(
                themeColorsLiveData.getValue()!!.cardBackgroundColor
            )
        )
        restoreZoomButton.backgroundTintList = ColorStateList.valueOf(
            themeColorsLiveData.getValue()!!.dialogBackgroundColor
        )
        restoreZoomButtonLayout.setOnClickListener { v: View? ->
            chart.zoomAndCenterAnimated(
                0f, 0f, 0f, 0f, YAxis.AxisDependency.LEFT, 500
            )
        }
        // Visibility is checked on every draw pass, so the button follows pinch zoom and the
        // restore animation without other callbacks.
        chart.getViewTreeObserver().addOnDrawListener {
            if (!chart.isFullyZoomedOut()) {
                restoreZoomButtonLayout.setVisible()
            } else {
                restoreZoomButtonLayout.setGone()
            }
        }
    }

    override fun onCategoriesChanged(newCategories: List<ChartCategory>) {
        viewModel.onCategoryStateChanged(newCategories)
    }

    override fun createFilter(
        categoryIndex: Int, color: Int, title: String, isLineVisible: Boolean
    ): BaseChartFilter? {
        // Returns null while the fragment is not attached to a context.
        val context = context ?: return null
        return VisualizationChipFilter(
            context, color, title, isLineVisible, LayoutSpacing.spacingSmall, themeColorsLiveData
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before setupViewModel so an empty chart shows no placeholder text while data loads.
        chart.setNoDataText("")
        setupViewModel(savedInstanceState)
    }

    override fun onPointSelected(selectedPoint: ChartSelectedPoint?) {
        // A null point passes a null highlight, which clears the chart's highlight.
        chart.highlightValue(selectedPoint?.highlight)
    }

    companion object {
        private val TAG: String = AbstractChartFragment::class.java.simpleName
    }
}
