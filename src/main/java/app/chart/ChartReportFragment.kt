/*
 * A screen that shows one chart report. onAttach gets the ChartViewModel and reloads the document,
 * and it must run before onCreateView, which binds that view model and builds the ChartRenderer.
 * onViewCreated observes the template, chart, loading and accessibility LiveData, and each new
 * chart goes through renderChart, which copies the view model's selection, categories and scale
 * into the renderer before drawing. chartListener sends chart taps back into the view model. The
 * lifecycle hooks save zoom scale on stop and mark the next load to be skipped when the
 * orientation changed between resume and pause.
 */
package app.chart

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.BaseChartsDashboardBinding
import app.model.ThemeColors
import app.report.list.FavoritesFragment
import app.res.DrawableIds
import app.res.DrawableIds2
import app.res.ResourceIds2
import app.res.ResourceIdsMain
import com.github.mikephil.charting.data.Entry
import com.zennetec.mobilesky.utils.IntentFactory
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.chart.ChartTemplateModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.sdk.utils.IconDrawables
import com.github.mikephil.charting.highlight.Highlight
import app.util.DimensionUtils
import viewmodel.FavoriteScreenViewModel

class ChartReportFragment : FavoritesFragment() {

    companion object {
        /**
         * These companion helpers take the fragment explicitly, so listeners and observers can
         * call them with `this`.
         */
        private fun onSeriesEntryClicked(fragment: ChartReportFragment, entry: DataSeriesEntry) {
            fragment.showSeriesAction(entry)
        }

        private fun onConnectionAlertRequested(fragment: ChartReportFragment) {
            fragment.showConnectionAlert()
        }

        private fun refreshChart(fragment: ChartReportFragment) {
            // Used by swipe-to-refresh. If the view model asks for a connection alert, it is shown
            // through the fragment.
            fragment.viewModel.presentChart(fragment.presentation) { onConnectionAlertRequested(fragment) }
        }

        private fun handleLoadError(fragment: ChartReportFragment, e: Exception) {
            // Only this exception type produces a toast. All other load errors are ignored here.
            if (e is IntentFactory.MAMBlockedException) {
                val msg = ResourceIds2.MAM_BLOCKED_MESSAGE
                Toast.makeText(fragment.context, msg, Toast.LENGTH_LONG).show()
            }
        }

        private fun bindTemplateTitle(binding: BaseChartsDashboardBinding, fragment: ChartReportFragment, model: TemplateModel) {
            binding.screenHeaderBinding.titleView.setText(model.title)
            fragment.setHomeContentDescription(model.title)
        }

        private fun onChartReportChanged(fragment: ChartReportFragment, model: ChartReportModel) {
            val accessibilityLiveData = fragment.viewModel.accessibilityLiveData
            // A null accessibility LiveData or a null value both count as disabled.
            val isAccessibilityEnabled = accessibilityLiveData?.value ?: false
            fragment.renderChart(model, isAccessibilityEnabled)
        }

        private fun updateProgressVisibility(binding: BaseChartsDashboardBinding?, fragment: ChartReportFragment, isLoading: Boolean) {
            // While loading, the footer is hidden. Afterwards it is shown only if there is data
            // and the view model reports multiple points for the current orientation. Otherwise
            // its visibility is left unchanged.
            if (isLoading) {
                binding?.footerView?.let { it.visibility = View.GONE }
            } else if (fragment.viewModel.hasChartData() && fragment.viewModel.hasMultiplePoints(fragment.getResources().getConfiguration().orientation)) {
                binding?.footerView?.let { it.visibility = View.VISIBLE }
            }
        }

        private fun onChartLoadingChanged(fragment: ChartReportFragment, isAccessibilityEnabled: Boolean) {
            // Re-renders the current chart when the accessibility flag changes. Nothing happens
            // until a chart exists.
            fragment.viewModel.currentChart?.let { fragment.renderChart(it, isAccessibilityEnabled) }
        }

        fun newInstance(
            documentId: String?,
            params: List<ParamValue<*>>?,
            requestContext: String?,
            previousDocumentId: String?,
            favoriteId: String?,
        ): ChartReportFragment {
            val fragment = ChartReportFragment()
            val bundle = Bundle()
            // getDocumentParams reads DOCUMENT_PARAMS back. The params are wrapped so the list can
            // be stored as one Parcelable.
            bundle.putString("DOCUMENT_ID", documentId)
            bundle.putString("FAVORITE_ID", favoriteId)
            bundle.putParcelable("DOCUMENT_PARAMS", ParamValue.wrapParcelList(params))
            bundle.putString("DOCUMENT_CONTEXT", requestContext)
            bundle.putString("PREVIOUS_DOCUMENT_ID", previousDocumentId)
            fragment.safeArguments = bundle
            return fragment
        }

        fun fromArguments(args: Bundle?): Fragment {
            val fragment = ChartReportFragment()
            // Null arguments become an empty bundle, so later reads of safeArguments find no keys
            // rather than a null bundle.
            fragment.safeArguments = args ?: Bundle()
            return fragment
        }
    }

    @javax.inject.Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    @javax.inject.Inject
    lateinit var appseeAnalyticsTracker: javax.inject.Provider<AppseeAnalyticsTracker>

    private var isFirstLoad = true
    lateinit var viewModel: ChartViewModel
    lateinit var presentation: ChartRenderer
    private var binding: BaseChartsDashboardBinding? = null

    /**
     * Chart callbacks write into the view model so that state survives re-rendering. renderChart
     * later reads chartSelection and chartCategories back from it.
     */
    private val chartListener: ChartListener = object : ChartListener {
        override fun onScroll(isOnScroll: Boolean) {
            // no-op
        }

        override fun setCategoryVisible(line: ChartCategory, isVisible: Boolean) {
            viewModel.setCategoryVisible(line, isVisible)
        }

        override fun hasSelection(): Boolean {
            // Selection counts as available only when the view model has a redirect action.
            return viewModel.hasRedirectAction()
        }

        override fun onValueSelected(point: Entry?, h: Highlight?) {
            viewModel.chartSelection = ChartSelectedPoint(point, h)
        }

        override fun onSeriesEntryClicked(report: TimeSeriesReportModel?, data: DataSeriesEntry?) {
            // A tap with no data entry is ignored.
            data?.let { ChartReportFragment.onSeriesEntryClicked(this@ChartReportFragment, it) }
        }
    }

    override fun createViewModel(): FavoriteScreenViewModel {
        // Returns the lateinit field, so any call before onAttach throws
        // UninitializedPropertyAccessException.
        return viewModel
    }

    override fun getDocumentParams(): List<ParamValue<*>> {
        return ParamValue.unwrapParcelList(safeArguments.getParcelable("DOCUMENT_PARAMS"))
    }

    override fun onConfirmed(functionId: String?, functionName: String?, acceptance: String) {
        // The tracker is fetched from its provider on each confirmation. The current offline state
        // is sent along with it.
        this.appseeAnalyticsTracker.get()?.trackFunctionAcceptance(
            functionId,
            functionName,
            acceptance,
            viewModel.offlineModeTracker.isOffline(),
            AppseeAnalyticsTracker.DocumentCategory.CHART_TEMPLATE,
        )
    }

    override val label: String get() = AppseeAnalyticsTracker.ScreenType.CHART_TEMPLATE.screenName()

    override fun getUrlModel(name: String?): UrlModel? {
        return null
    }

    override fun onSecondaryAction() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (::presentation.isInitialized) {
            // Because the instance is retained, a later attach can find the renderer from an
            // earlier view. It animates only if no chart has loaded yet.
            presentation.setDoAnimation(viewModel.currentChart == null)
        }
        initViewModel()
    }

    /**
     * Remains 0 until a configuration change arrives, and onPause treats 0 as unknown.
     */
    private var configOrientation: Int = 0

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configOrientation = newConfig.orientation
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateMenu(menu, menuInflater)
        val template = createViewModel().getTemplate()
        // The header button is added only for chart templates whose button is present and not
        // hidden.
        if (template is ChartTemplateModel) {
            val chartBtn = template.chartHeaderButton
            if (chartBtn != null && !chartBtn.isHidden()) {
                // Group 200 and item id 1 are the values onMenuItemSelected matches to recognise
                // this item.
                val item = menu.add(200, 1, 18, context?.getString(ResourceIds2.CHART_HEADER_BUTTON_TITLE))
                // Without a context, the item is added with no icon and no show-as-action flag.
                context?.let {
                    val drawable = IconDrawables.getColoredDrawable(it, DrawableIds.drawableWifi, DrawableIds2.chartHeaderIcon)
                    if (drawable != null) {
                        item.setIcon(drawable)
                    }
                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<BaseChartsDashboardBinding>(inflater, ResourceIdsMain.BASE_CHARTS_DASHBOARD, container, false) ?: return null
        this.binding = binding
        isFirstLoad = savedInstanceState == null
        binding.root.tag = this.documentHelper
        binding.viewModel = viewModel
        binding.setSummary(themeColorsLiveData)
        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.progressBar.progress = 0

        val toDoAnimation = savedInstanceState == null

        presentation = ChartRenderer(
            binding,
            toDoAnimation,
            themeColorsLiveData,
            favoriteHelper.variantsProvider.get().find { it.isActive }?.isDark == true,
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinds and drops the binding so nothing holds the old view. Later calls then see null
        // and return early.
        binding?.unbind()
        binding = null
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        if (item.groupId == 200 && item.itemId == 1) {
            // The header item passes no entry, so getChartHeaderAction is asked with null. The
            // result still comes from super.
            showSeriesAction()
        }
        return super.onMenuItemSelected(item)
    }

    override fun onFirstAction() {
        super.onFirstAction()
        // A pending refresh runs once, and the flag is cleared afterwards.
        if (viewModel.isRefreshPending()) {
            viewModel.presentChart(presentation) { onConnectionAlertRequested(this) }
            viewModel.setRefreshPending(false)
        }
    }

    private var resumedOrientation: Int = 0

    override fun onPause() {
        super.onPause()
        // Example: resumed in portrait (1), then a change to landscape sets configOrientation to
        // 2. Pause sees 1 ≠ 2 and tells the view model to skip its next step. A 0 on either side
        // means that value was never set, so nothing is flagged.
        if (resumedOrientation != configOrientation &&
            resumedOrientation != 0 &&
            configOrientation != 0
        ) {
            viewModel.setSkipNext(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Records the orientation in effect when the fragment became resumed, for the comparison
        // in onPause.
        resumedOrientation = this.getResources().getConfiguration().orientation
    }

    override fun onStop() {
        super.onStop()
        // On phones only, the chart's X and Y scale and the sparkline scale are stored in the view
        // model. This is skipped if there is no current chart or no chart view for it.
        if (!DimensionUtils.isTablet(requireContext())) {
            viewModel.currentChart?.let {
                val previousChart = presentation.getChartView(it)
                val previousSparklineChart = presentation.getSparklineScale(it)
                previousChart?.let {
                    viewModel.setSparklineCoordinates(
                        it.scaleX,
                        it.scaleY,
                        previousSparklineChart,
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no inflated view there is nothing to observe or set up.
        val binding = binding ?: return

        // All observers use viewLifecycleOwner, so they stop when the view is destroyed, while the
        // view model keeps its data.
        viewModel.getTemplateLiveData().observe(viewLifecycleOwner, Observer { model ->
            bindTemplateTitle(binding, this, model)
        })
        viewModel.getChartLiveData().observe(viewLifecycleOwner, Observer { model ->
            onChartReportChanged(this, model)
        })
        viewModel.loadingState3.observe(viewLifecycleOwner, Observer { isLoading ->
            updateProgressVisibility(binding, this, isLoading)
        })

        setupToolbar()

        viewModel.accessibilityLiveData?.observe(viewLifecycleOwner, Observer { isAccessibilityEnabled ->
            onChartLoadingChanged(this, isAccessibilityEnabled)
        })

        setupSwipeRefresh()
    }

    override fun isHomeNavigationHandled(): Boolean {
        return false
    }

    /**
     * Set whether the fragment is currently visible to the user.
     *
     * @param isVisibleToUser true if this fragment's UI is currently visible to the user (default),
     * false if it is not.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        timber.log.Timber.d("setUserVisibleHint: $isVisibleToUser")
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(ChartViewModel::class.java)
        // Runs on every attach. A full refresh is requested only when there is no chart yet, so a
        // retained chart is not fetched again.
        viewModel.reloadDocument(
            getDocumentId(),
            getDocumentParams(),
            getDocumentParameterData(),
            getDocumentContext(),
            getPreviousDocumentId(),
            false,
            getFavoriteId(),
        )
        if (viewModel.currentChart == null) {
            viewModel.refreshDocument2()
        }
        // Error events are tied to the fragment's own lifecycle, not the view's, so load errors
        // are still shown between views.
        viewModel.errorEvents.observe(this, Observer { e -> handleLoadError(this, e) })
        // Keeps this instance across activity re-creation. The lateinit fields can therefore
        // already be set on a later onAttach.
        this.setRetainInstance(true)
    }

    private fun setupToolbar() {
        if (activity != null) {
            val binding = binding ?: return
            val activity = activity as AppCompatActivity
            activity.setSupportActionBar(binding.screenHeaderBinding.toolbar)
            activity.supportActionBar?.let {
                this.setupActionBarTitle(it, binding.screenHeaderBinding.titleView)
            }
        }
    }

    private fun renderChart(report: ChartReportModel, isAccessibilityEnabled: Boolean) {
        // Time-series categories are updated before the renderer reads chartCategories below, so
        // it gets the current set.
        if (report is TimeSeriesReportModel) {
            viewModel.updateCategories(report)
        }

        // Every setter feeds the renderer view-model state before render draws the report.
        presentation
            .setChartListener(chartListener)
            .setSelectedPoint(viewModel.chartSelection)
            .setCategories(viewModel.chartCategories)
            .setScale(viewModel.touchX, viewModel.sparklineX)
            .setEnabled(isAccessibilityEnabled)
            .render(
                report,
                viewModel.performanceTraceRepository,
                viewLifecycleOwner,
            )
    }

    private fun setupSwipeRefresh() {
        // Posted, not set, so observers see the value on a later main-thread pass.
        viewModel.getOfflineLive().postValue(true)

        val binding = binding
        if (binding != null) {
            binding.swipeRefresh?.apply {
                // A pull-to-refresh re-presents the chart through the view model.
                setOnRefreshListener { refreshChart(this@ChartReportFragment) }
            }
        }
    }

    private fun showSeriesAction(entry: DataSeriesEntry? = null) {
        // When there is no header action for the entry, or for null, nothing happens.
        val action = viewModel.getChartHeaderAction(entry)
        action?.let { performAction(it.actionModel) }
    }
}
