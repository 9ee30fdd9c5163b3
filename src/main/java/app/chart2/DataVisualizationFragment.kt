/*
 * Shows one data-visualization document as a chart screen: it loads the document through
 * DataVisualizationViewModel, hosts a bar, line or pie child fragment picked by the
 * visualization's type, and drives the header value cards, the category filter chips, a toolbar
 * redirection action and the loading, error and empty views. Data comes in through LiveData
 * observers and the uiEventsFlow collector set up in onViewCreated. Each pair from
 * ChartViewModel.visualizationLiveData is stored, added to the menu and passed back to
 * DataVisualizationViewModel as DataReady. A DataState.Ready state, routed through handleState,
 * then calls showChartFragment. The binding exists only between onCreateView and onDestroyView, so
 * most helpers return early when it is null, and refresh events from the view model's Rx stream
 * tear down the current chart before reloading.
 */
package app.chart2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.HorizontalScrollView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennetec.mobilesky.R
import app.databinding.FragmentNowDataVisualizationBinding
import chart.description.ChartDescriber
import com.google.android.material.chip.ChipGroup
import com.zennetec.mobilesky.ui.documents.templates.chart.filter.BaseChartFilter
import com.zennetec.mobilesky.utils.IntentFactory
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.data_visualization.DataVisualizationTemplateModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategoryDiff
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.sdk.rest.models.visualization.Visualization
import com.zennetec.sdk.rest.models.visualization.VisualizationType
import com.zennetec.sdk.utils.IconDrawables
import com.zennetec.sdk.utils.ViewUtils
import app.report.list.FavoritesFragment
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.ui4.LifecycleDisposer
import theming.NowThemeFromLiveData
import ui.debug.compose.ProvideDebugMode
import app.util.DimensionUtils
import viewmodel.FavoriteScreenViewModel

/**
 * The fragment is passed as the first argument of VisualizationAdapter2 in onAttach, and
 * onEntrySelected turns a selected header entry into a header action.
 */
class DataVisualizationFragment : FavoritesFragment(),
    VisualizationListener {

    /**
     * Only the value held at attach time is read, in onAttach, so later theme changes do not reach
     * the already built adapter.
     */
    @Inject
    lateinit var isDark: LiveData<Boolean>

    /**
     * Assigned in onCreate, and createViewModel returns this same instance to the base class, so
     * it must not be read before onCreate.
     */
    lateinit var viewModel: DataVisualizationViewModel

    @Inject
    lateinit var stringProvider: ChartTextProvider
    /**
     * Set from each non-null ChartViewModel pair; null means no chart has arrived yet, which makes
     * handleIdle show the full progress indicator instead of the swipe spinner.
     */
    private var visualization: Visualization? = null
    private var visualizationType: VisualizationType? = null
    /**
     * Shares viewModelFactory and this fragment as owner; its visualizationLiveData carries the
     * visualization together with the current selection.
     */
    private lateinit var baseChartViewModel: ChartViewModel
    /**
     * Non-null only from onCreateView until onDestroyView, which clears it after unbinding.
     */
    private var binding: FragmentNowDataVisualizationBinding? = null
    /**
     * Returns the instance from onCreate; calling it earlier throws because the lateinit property
     * is still unset.
     */
    override fun createViewModel(): FavoriteScreenViewModel {
        return viewModel
    }

    /**
     * Reads the parcel that newInstanceWithParams stores under DOCUMENT_PARAMS and unwraps it into
     * the parameter list.
     */
    override fun getDocumentParams(): List<ParamValue<*>> {
        return ParamValue.unwrapParcelList(safeArguments.getParcelable("DOCUMENT_PARAMS"))
    }

    override fun isHomeNavigationHandled(): Boolean {
        return false
    }

    /**
     * Forwards the acceptance to the analytics tracker together with whether the app is currently
     * offline.
     */
    override fun onConfirmed(functionId: String?, functionName: String?, acceptance: String) {
        appseeEventTracker.trackChartAcceptance(
            functionId, functionName, acceptance,
            viewModel.offlineTracker.isOffline()
        )
    }

    override val label: String
        get() = AppseeAnalyticsTracker.DocumentCategory.CHART_TEMPLATE.value

    override fun getUrlModel(name: String?): UrlModel? {
        return null
    }

    override fun onSecondaryAction() {}

    /**
     * The child chart now in chart_fragment_container; filter creation, category changes and point
     * clearing reach it only when it implements ChartInteractionListener, and it stays null until
     * showChartFragment runs.
     */
    private var currentChartFragment: Fragment? = null
    private lateinit var chartHeaderAdapter: VisualizationAdapter2
    /**
     * True when the view is created without saved state, as set in onCreateView.
     */
    private var firstLaunch = true

    @Inject
    lateinit var preferences: ChartDescriber

    @Inject
    lateinit var appseeEventTracker: ChartAnalyticsTracker

    /**
     * Uses binding!!, so it only works while the view exists and throws after onDestroyView.
     */
    private val filtersChipGroup: ChipGroup
        get() = binding!!.filters.filtersChipGroup

    /**
     * The header adapter is built here, before any view exists, so setupRecyclerView in
     * onViewCreated can attach it; the debug-mode flag is also fixed at this point.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val themeColors = screenTitleProvider.get()
        val isDarkTheme = isDark.value ?: false
        chartHeaderAdapter = VisualizationAdapter2(
            this, themeColors, isDarkTheme, documentHelper.isDebugModeEnabled())
    }

    /**
     * Both view models use this fragment as owner; the document load starts only when there is no
     * saved state, so a recreated fragment does not start another load, while the refresh-event
     * subscription is made on every creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel =
            ViewModelProvider(this, viewModelFactory)[DataVisualizationViewModel::class.java]
        baseChartViewModel =
            ViewModelProvider(this, viewModelFactory)[ChartViewModel::class.java]
        if (savedInstanceState == null) {
            initViewModel()
        }
        observeEvents()
    }

    /**
     * If a visualization arrived before the menu was created, the redirection item is added now
     * instead of waiting for the next emission.
     */
    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateMenu(menu, inflater)
        visualization?.let {
            updateMenu(it)
        }
    }

    /**
     * The binding's lifecycle owner is viewLifecycleOwner, so bound expressions stop updating once
     * the view is destroyed.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        firstLaunch = savedInstanceState == null
        binding = DataBindingUtil.inflate<FragmentNowDataVisualizationBinding>(
            inflater, R.layout.fragment_now_data_visualization, container, false
        ).apply {
            this.setViewModel(viewModel)
            this.setThemeColors(screenHeaderProvider)
            this.setLifecycleOwner(viewLifecycleOwner)
        }
        return binding!!.root
    }

    /**
     * Clears the fullscreen flag that onViewCreated sets under the same phone-in-landscape test,
     * so the host activity does not stay fullscreen after this view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        activity?.takeIf { !DimensionUtils.isTablet(it) && DimensionUtils.isLandscape(it) }
            ?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        binding?.unbind()
        binding = null
    }

    /**
     * Handles the item that updateMenu adds with group 200 and id 1; when no visualization is
     * known the elvis branch still asks the view model for an action with nulls, and the item is
     * passed to super in every case.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        // redirection action item added in updateMenu
        if (item.groupId == 200 && item.itemId == 1) {
            visualization?.let {
                handleVisualizationAction(it, null)
            } ?: handleVisualizationAction(null, null)
        }

        return super.onMenuItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // phones in landscape show the chart in fullscreen
        activity?.takeIf { !DimensionUtils.isTablet(it) && DimensionUtils.isLandscape(it) }
            ?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Only MAMBlockedException errors produce visible feedback, through onLoadError.
        viewModel.errorEvents.observe(viewLifecycleOwner) { e ->
            onLoadError(e)
        }
        setupRecyclerView()
        // On tablets and in portrait the chart's top edge becomes the bottom viewport of the
        // refresh layout; on phones in landscape the chart's trailing edge, its left in RTL and
        // its right in LTR, becomes the start viewport instead.
        if (DimensionUtils.isTablet(view.context) || !DimensionUtils.isLandscape(view.context)) {
            binding.chartLayout.addOnLayoutChangeListener { _, _, top, _, _, _, _, _, _ ->
                binding.swipeToRefresh.setBottomViewPort(top)
            }
        } else {
            binding.chartLayout.addOnLayoutChangeListener { _, left, _, right, _, _, _, _, _ ->
                binding.swipeToRefresh.setStartViewPort(
                    if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        left
                    } else {
                        right
                    }
                )
            }
        }
        // The template title fills the toolbar and is also used for the home button's content
        // description.
        viewModel.templateLiveData.observe(viewLifecycleOwner) { model: TemplateModel ->
            binding.toolbarLayout.toolbarTitle.text = model.title
            setHomeContentDescription(model.title)
        }
        // Each visualization emission is passed on for error checking, then ChartViewModel starts
        // observing the same visualization id, if one is known.
        viewModel.visualizationLiveData?.observe(viewLifecycleOwner) { visualization ->
            viewModel.onAction(DataVisualizationState.CheckForDataVisualizationErrors(visualization!!))
            viewModel.visualizationId?.let {
                baseChartViewModel.observeVisualization(it)
            }
        }
        // Chart tools appear only for two or more categories: a null list counts as 0 and a single
        // category also hides them; the filter chips are updated in every case.
        viewModel.categoriesLiveData?.observe(viewLifecycleOwner) { categories: List<ChartCategory>? ->
            val listSize = categories?.size ?: 0
            if (listSize > 1) {
                ViewUtils.show(binding.chartTools)
            } else {
                ViewUtils.hide(binding.chartTools)
            }
            updateFilters(categories)
        }
        // On every chart data change the header navigation flag is recomputed from the template
        // and the x-axis text is reset to the chart title.
        viewModel.chartDataLiveData()?.observe(viewLifecycleOwner) {
            chartHeaderAdapter.setHasNavigation(hasRedirectionAction())
            setXAxisText(viewModel.chartTitle)
        }
        // Non-empty values show the card list with the checked categories and the current
        // accessibility flag (false when unknown); null or empty values switch to the empty state.
        viewModel.getListLiveData().observe(viewLifecycleOwner) { values ->
            if (!values.isNullOrEmpty()) {
                ViewUtils.hide(binding.header.emptyState)
                ViewUtils.show(binding.header.chartValuesRecyclerView)
                chartHeaderAdapter.updateData(
                    values, viewModel.checkedCategories, binding.header.chartValuesRecyclerView,
                    viewModel.accessibilityState?.value ?: false
                )
            } else {
                showEmptyState()
            }
        }
        viewModel.viewState.observe(viewLifecycleOwner) { headerTypeModel: UiChartHeaderModel? ->
            bindHeader(headerTypeModel)
        }
        // Collected in the fragment's lifecycleScope rather than the view's, so states can arrive
        // with no view; handleState then returns without doing anything.
        viewModel.uiEventsFlow.onEach(::handleState).launchIn(lifecycleScope)
        // A null pair, which onNavigate writes during a refresh, is ignored; otherwise the
        // visualization updates the adapter, the stored field and the menu before the view model
        // gets DataReady with the selection.
        baseChartViewModel.visualizationLiveData.observe(viewLifecycleOwner) { visualizationHeaderSelectedPair ->
            if (visualizationHeaderSelectedPair != null) {
                val (first, selection) = visualizationHeaderSelectedPair
                chartHeaderAdapter.setVisualization(first)
                this.visualization = first
                updateMenu(first)
                viewModel.onAction(DataVisualizationState.DataReady(first, selection))
            }
        }
        setupToolbar()
        setupRefresh()
    }

    override fun onEntrySelected(visualization: Visualization, entryInfo: EntryInfo) {
        handleVisualizationAction(visualization, entryInfo)
    }

    /**
     * The list scrolls horizontally, and the card spacing decoration is added from a
     * ViewUtils.doAfterLayout callback; each new view gets its own single decoration.
     */
    private fun setupRecyclerView() {
        binding?.let { binding ->
            binding.header.chartValuesRecyclerView.adapter = chartHeaderAdapter
            binding.header.chartValuesRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            ViewUtils.doAfterLayout(binding.header.chartValuesRecyclerView) {
                addChartDecoration(binding)
            }
        }

    }

    private fun addChartDecoration(binding: FragmentNowDataVisualizationBinding) {
        binding.header.chartValuesRecyclerView.addItemDecoration(
            CardSpacingDecoration(binding.root.context)
        )
    }

    /**
     * postValue delivers the enabled flag later on the main thread; each pull then asks the view
     * model for a refresh.
     */
    private fun setupRefresh() {
        val binding = binding ?: return
        viewModel.swipeRefreshEnabled().postValue(true)
        binding.swipeToRefresh.setOnRefreshListener {
            refreshData()
        }
    }

    private fun refreshData() {
        viewModel.requestPullToRefresh()
    }

    /**
     * True only when the template is a DataVisualizationTemplateModel whose chartHeaderButton has
     * a RedirectionActionModel action; any other template or a missing button gives false.
     */
    private fun hasRedirectionAction(): Boolean {
        val templateModel = createViewModel().template
        return if (templateModel is DataVisualizationTemplateModel) {
            (templateModel.chartHeaderButton != null
                    && templateModel.chartHeaderButton?.actionModel is RedirectionActionModel)
        } else {
            false
        }
    }

    /**
     * An empty list clears every chip at once; a null list is compared as an empty list, so shown
     * chips are removed and none are added, because chips are only built for two or more
     * categories.
     */
    private fun updateFilters(categories: List<ChartCategory>?) {
        val binding = binding ?: return
        if (categories != null && categories.isEmpty()) {
            clearFilters()
            return
        }
        val layoutDirection = resources.configuration.layoutDirection
        val isRtLayout = layoutDirection == View.LAYOUT_DIRECTION_RTL
        var shouldScrollToEnd = false
        // Only when the group has no chips yet, categories are present and the layout is RTL does
        // the scroll view jump fully right after layout; later rebuilds keep the current scroll
        // position.
        if (filtersChipGroup.childCount == 0 && categories != null && categories.isNotEmpty() && isRtLayout) {
            shouldScrollToEnd = true
        }

        // Each chip carries its ChartCategory as the view tag, which is how the shown set is
        // rebuilt for comparison; children without such a tag are skipped.
        val existingCategories = filtersChipGroup.children.mapNotNull { child ->
            child.tag as? ChartCategory
        }.toList()

        // filters are only rebuilt when the categories differ from the shown ones
        val chartCategoryDiffCallback = ChartCategoryDiff()
        // If ChartCategoryDiff finds the same contents, the chips and their checked states are
        // left untouched.
        if (chartCategoryDiffCallback.areContentsTheSame(
                existingCategories,
                categories ?: emptyList()
            )
        ) {
            return
        }
        clearFilters()

        // Show only filters for multiple categories.
        if ((categories?.size ?: 0) > 1) {
            categories?.forEach { chartCategory ->
                val dataSetIndex = chartCategory.dataSetIndex
                val color = chartCategory.color
                // A blank color falls back to a fixed default; Color.parseColor throws
                // IllegalArgumentException for any other text it cannot parse.
                val colorValue = if (color.isBlank()) {
                    "#51AE00"
                } else {
                    color
                }
                // Returns null when no chart fragment is shown or it is not a
                // ChartInteractionListener, and that category then gets no chip.
                val filter = createFilter(
                    dataSetIndex, Color.parseColor(colorValue),
                    chartCategory.title, chartCategory.checked
                )
                // The checked state is set again after creation, and the tag lets the next
                // updateFilters call compare against this category.
                if (filter != null) {
                    filter.setIsChecked(chartCategory.checked)
                    filter.apply {
                        tag = chartCategory
                        setOnClickListener { v: View? ->
                            onFilterClicked(chartCategory, this, v)
                        }
                        addFilterView(this)
                    }
                }
            }
        }
        if (shouldScrollToEnd) {
            ViewUtils.doAfterLayout(filtersChipGroup) {
                scrollToEnd(binding.filters.filtersScrollview)
            }
        }
    }

    /**
     * Toggles one category. For example, with categories A, B and C where only A is checked,
     * clicking A computes false, finds one checked category and returns, so A stays checked;
     * clicking B computes true, checks the chip, updates the view model and sends the chart the
     * new list. A category that findCheckedCategory does not know yields null and nothing changes.
     */
    private fun onFilterClicked(
        category: ChartCategory,
        filter: BaseChartFilter,
        v: View?
    ) {
        var selected = viewModel.findCheckedCategory(category)
        if (selected != null) {
            selected = !selected
        } else {
            selected = null
        }

        if (selected != null) {
            if (!selected) {
                // Counts how many categories are checked right now, before this click is applied.
                val categories = viewModel.chartCategories
                val filteredCategories = categories.filter { cat ->
                    cat.checked
                }
                val result = filteredCategories.size
                // this is the only checked category from all the categories. so clicking on this
                // filter should not unselect this selection.
                if (result == 1) {
                    return
                }
            }
            // set this view selected or not selected on the click listener
            filter.setIsChecked(selected)
            // The view model is updated before the chart is told, so the chart receives the list
            // that already includes this change.
            viewModel.setCategoryChecked(selected, category)
            (currentChartFragment as? ChartInteractionListener)?.onCategoriesChanged(viewModel.chartCategories)
        }
    }

    /**
     * Chip views come from the current chart fragment, so they match its chart type; a null label
     * becomes an empty string.
     */
    private fun createFilter(
        dataSetIndex: Int, color: Int, label: String?, isSelected: Boolean
    ): BaseChartFilter? {
        return (currentChartFragment as? ChartInteractionListener)?.createFilter(
            dataSetIndex, color, label.orEmpty(), isSelected
        )
    }

    /**
     * FOCUS_RIGHT scrolls the horizontal scroll view all the way to its right edge.
     */
    private fun scrollToEnd(scrollView: HorizontalScrollView) {
        scrollView.fullScroll(View.FOCUS_RIGHT)
    }

    /**
     * A null model makes the whole header invisible; otherwise the x-axis description follows
     * showXAxisLabel, the empty-state content follows emptyStateType, and the card list takes
     * cardsHeight as its height.
     */
    private fun bindHeader(headerTypeModel: UiChartHeaderModel?) {
        val binding = binding ?: return
        if (headerTypeModel != null) {
            ViewUtils.show(binding.header.root)
            if (headerTypeModel.showXAxisLabel) {
                ViewUtils.show(binding.header.description)
            } else {
                ViewUtils.hide(binding.header.description)
            }
            when (val emptyState = headerTypeModel.emptyStateType) {
                ChartText.EmptyText -> {
                    setDefaultEmptyState()
                }
                is ChartText.Label -> {
                    setInformationalEmptyState(
                        emptyState.text,
                        headerTypeModel.cardsHeight)
                }
            }
            setHeaderHeight(headerTypeModel.cardsHeight)
        } else {
            ViewUtils.invisible(binding.header.root)
        }

    }

    /**
     * The view model turns the visualization and optional entry into an action; the drill-down is
     * tracked only when an action exists and after it has been performed.
     */
    private fun handleVisualizationAction(visualization: Visualization?, entryInfo: EntryInfo?) {
        val action =
            viewModel.resolveHeaderAction(visualization, entryInfo)
        action?.let {
            performAction(it)
            appseeEventTracker.trackDrillDown(visualization)
        }
    }

    /**
     * Clears the x-axis text to a single space and any selected chart point, then swaps the card
     * list for the empty-state view.
     */
    private fun showEmptyState() {
        val binding = binding ?: return
        setXAxisText(null)
        (currentChartFragment as? ChartInteractionListener)?.onPointSelected(
            null
        )
        binding.header.emptyState.let {
            ViewUtils.show(it)
        }
        binding.header.chartValuesRecyclerView.let {
            ViewUtils.invisible(it)
        }
    }

    /**
     * Only MAMBlockedException is shown to the user, as a long toast; other exceptions reach no
     * view here.
     */
    private fun onLoadError(e: Exception) {
        if (e is IntentFactory.MAMBlockedException) {
            Toast.makeText(context, R.string.mam_blocked_message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The title is set before the chart fragment is shown or swapped.
     */
    private fun updateChartHeader(visualization: Visualization) {
        updateTitle(visualization)
        showChartFragment(visualization)
    }

    /**
     * A blank header title hides the title and sets the list's goneTopMargin, which
     * ConstraintLayout uses while the list's top anchor is gone, to 0; a present title sets that
     * margin to chart_header_title_margin, and the text is written only when screenHeaderProvider
     * has a value.
     */
    private fun updateTitle(visualization: Visualization) {
        val binding = binding ?: return
        val properties = visualization.metadata.properties
        val headerTitle = properties?.headerTitle
        if (headerTitle.isNullOrBlank()) {
            val layoutParams =
                binding.header.chartValuesRecyclerView.layoutParams as? ConstraintLayout.LayoutParams
            layoutParams?.goneTopMargin = 0

            ViewUtils.hide(binding.header.title)
        } else {
            if (screenHeaderProvider.value != null) {
                binding.header.title.text = headerTitle
            }
            val layoutParams =
                binding.header.chartValuesRecyclerView.layoutParams as? ConstraintLayout.LayoutParams
            layoutParams?.goneTopMargin =
                resources.getDimensionPixelSize(R.dimen.chart_header_title_margin)
            ViewUtils.show(binding.header.title)
        }
    }

    /**
     * VERTICAL_BAR maps to BarChartFragment, STEP, SPLINE, SINGLE_SCORE and LINE to
     * LineChartFragment, and DONUT and PIE to PieChartFragment; any other type leaves the current
     * chart as it is. A fragment already found under its tag is shown again with a plain replace,
     * while a new one is built from visualizationId and added with a back-stack entry.
     */
    private fun showChartFragment(visualization: Visualization) {
        val visualizationKey = viewModel.visualizationId
        visualizationType = visualization.type
        when (visualizationType) {
            VisualizationType.VERTICAL_BAR -> {
                val barChartTag = BarChartFragment.getTag()
                currentChartFragment = childFragmentManager.findFragmentByTag(barChartTag)
                currentChartFragment?.let { chartFragment ->
                    showFragment(chartFragment, barChartTag)
                } ?: run {
                    currentChartFragment = visualizationKey?.let {
                        BarChartFragment.newInstance(it)
                    }
                    showFragmentWithBackStack(currentChartFragment!!, barChartTag)
                }
                setAccessibilityDescription(visualization)
            }
            // show or start LineFragment
            VisualizationType.STEP, VisualizationType.SPLINE,
            VisualizationType.SINGLE_SCORE, VisualizationType.LINE -> {
                val lineChartTag = LineChartFragment.TAG2
                currentChartFragment = childFragmentManager.findFragmentByTag(lineChartTag)
                currentChartFragment?.let { chartFragment ->
                    showFragment(chartFragment, lineChartTag)
                } ?: run {
                    currentChartFragment = visualizationKey?.let {
                        // The line chart receives isShowingLatest only when it is created; a
                        // reused instance keeps its original value.
                        LineChartFragment.newInstance(
                            it, viewModel.isShowingLatest())
                    }
                    showFragmentWithBackStack(currentChartFragment!!, lineChartTag)
                }
                setAccessibilityDescription(visualization)
            }
            VisualizationType.DONUT, VisualizationType.PIE -> {
                val pieChartTag = PieChartFragment.tag
                currentChartFragment = childFragmentManager.findFragmentByTag(pieChartTag)
                currentChartFragment?.let { chartFragment ->
                    showFragment(chartFragment, pieChartTag)
                } ?: run {
                    currentChartFragment = visualizationKey?.let {
                        PieChartFragment.newInstance(it)
                    }
                    showFragmentWithBackStack(currentChartFragment!!, pieChartTag)
                }
                setAccessibilityDescription(visualization)
            }
            else -> {}
        }
    }

    /**
     * Replaces any earlier delegate on the refresh layout; the description is computed each time
     * node info is built, so it follows ChartViewModel's current state for the captured
     * visualization.
     */
    private fun setAccessibilityDescription(visualization: Visualization) {
        val binding = binding ?: return
        val swipeToRefresh = binding.swipeToRefresh
        ViewCompat.setAccessibilityDelegate(swipeToRefresh, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.contentDescription =
                    baseChartViewModel.getTalkbackContentDescription(
                        swipeToRefresh.context, visualization
                    )
            }
        })
    }

    /**
     * After state is saved a plain commit would throw IllegalStateException, so the removal is
     * committed immediately with state loss allowed; otherwise the removal is committed and the
     * last back-stack entry, added by showFragmentWithBackStack, is popped as well.
     */
    @SuppressLint("CommitTransaction")
    private fun removeChartFragment() {
        val fragment = currentChartFragment ?: return
        val transaction = childFragmentManager.beginTransaction()
            .remove(fragment)
        if (childFragmentManager.isStateSaved) {
            transaction.commitNowAllowingStateLoss()
        } else {
            transaction.commit()
            childFragmentManager.popBackStack()
        }
    }

    /**
     * Replace without a back-stack entry, used when a chart fragment with this tag already exists.
     */
    @SuppressLint("CommitTransaction")
    private fun showFragment(fragment: Fragment, tag: String) {
        childFragmentManager.beginTransaction()
            .replace(R.id.chart_fragment_container, fragment, tag)
            .commit()
    }

    /**
     * Replace with an unnamed back-stack entry, which removeChartFragment later pops.
     */
    @SuppressLint("CommitTransaction")
    private fun showFragmentWithBackStack(fragment: Fragment, tag: String) {
        childFragmentManager.beginTransaction()
            .replace(R.id.chart_fragment_container, fragment, tag)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Changes the height on the list's existing layout params object in place; nothing happens
     * when the view or its params are missing.
     */
    private fun setHeaderHeight(height: Int) {
        binding?.header?.chartValuesRecyclerView?.layoutParams?.height = height
    }

    /**
     * emptyState hosts Compose content, themed from screenHeaderProvider and given the debug mode
     * from documentHelper.
     */
    private fun setDefaultEmptyState() {
        val binding = binding ?: return
        binding.header.emptyState.setContent {
            NowThemeFromLiveData(screenHeaderProvider) {
                ProvideDebugMode(documentHelper) {
                    DefaultEmptyState()
                }
            }

        }
    }

    /**
     * A null label falls back to the default empty state, so a Label without text still shows
     * something.
     */
    private fun setInformationalEmptyState(textLabel: String?, height: Int) {
        val binding = binding ?: return
        binding.header.emptyState.setContent {
            NowThemeFromLiveData(screenHeaderProvider) {
                ProvideDebugMode(
                    documentHelper,
                    content = {
                        if (textLabel == null) {
                            DefaultEmptyState()
                        } else {
                            InformationalEmptyState(
                                textLabel,
                                height
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * The document id, params, parameter data, context, previous id and favorite id go into
     * reloadDocument first, then the visualization id, chart data observation and document load
     * are started in that order.
     */
    private fun initViewModel() {
        viewModel.reloadDocument(
            getDocumentId(), getDocumentParams(), getDocumentParameterData(),
            getDocumentContext(), getPreviousDocumentId(), false,
            favoriteId
        )
        viewModel.run {
            loadVisualizationId()
            observeChartData()
            loadDocument()
        }
    }

    /**
     * A missing or empty label is shown as a single space.
     *
     * @param xAxis label
     */
    private fun setXAxisText(xAxis: String?) {
        val binding = binding ?: return
        // The elvis covers null and the next check covers an empty string, so "" and null both
        // show " ", while "Sales" shows as is.
        binding.header.description.text = xAxis ?: " "
        if (xAxis != null && xAxis.isEmpty()) {
            binding.header.description.text = " "
        }
    }

    /**
     * The returned subscription is not stored; it is wrapped by LifecycleDisposer.lifecycleAndroid
     * together with this fragment, and every RefreshEvent goes to onNavigate.
     */
    @SuppressLint("CheckResult")
    private fun observeEvents() {
        LifecycleDisposer.lifecycleAndroid(this, viewModel.events)
            .subscribeBy(onNext = {
                onNavigate(it)
            })
    }

    /**
     * The chart is removed and ChartViewModel's pair reset to null first, so no old chart or
     * visualization is shown while categories and header values are cleared; refreshOrAlert then
     * reloads or calls showConnectionAlert.
     */
    private fun onNavigate(it: DataVisualizationViewModel.RefreshEvent) {
        removeChartFragment()
        baseChartViewModel.visualizationLiveData.value = null
        viewModel.clearChartCategories()
        viewModel.clearHeaderValues()
        viewModel.refreshOrAlert(::showConnectionAlert)
    }

    private fun addFilterView(chipView: BaseChartFilter) {
        filtersChipGroup.addView(chipView)
    }

    /**
     * Returns when an item with id 1 is already in the menu, so repeated visualization emissions
     * add at most one redirection item; it is added only for a DataVisualizationTemplateModel
     * whose header button is present and not hidden, and only when DataVisualizationHelper allows
     * it for this visualization.
     */
    private fun updateMenu(visualization: Visualization) {
        val binding = binding ?: return
        val menu = binding.toolbarLayout.toolbar.menu

        if (menu.findItem(1) != null) return
        val viewModel = createViewModel()
        val templateModel = viewModel.template
        val shouldShowRedirectionAction =
            DataVisualizationHelper.shouldShowRedirection(
                this.hasRedirectionAction(), visualization
            )
        if (templateModel is DataVisualizationTemplateModel && shouldShowRedirectionAction) {
            val actionButtonModel = templateModel.chartHeaderButton
            if (actionButtonModel != null && !actionButtonModel.isHidden()) {
                val flowItem = menu.add(
                    200, 1,
                    18, context?.getString(R.string.chart_redirection_action))
                val icon = IconDrawables.getColoredDrawable(
                    context ?: return,
                    R.color.chart_redirection_icon_tint, R.drawable.ic_chart_redirection)
                icon?.let { iconDrawable ->
                    flowItem.icon = iconDrawable
                }
                flowItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
        }
    }

    /**
     * Removes every chip, including the category tags that updateFilters compares against, so the
     * next call rebuilds them.
     */
    private fun clearFilters() {
        filtersChipGroup.removeAllViews()
    }

    /**
     * Touch blocking is switched off for every state and switched on again only by the no-data and
     * error handlers. ServerError and Forbidden show stringProvider.title, Timeout shows subtitle,
     * NetworkError shows label and Cancelled shows value.
     */
    private fun handleState(state: DataState) {
        val binding = binding ?: return
        binding.swipeToRefresh.setEnableTouchBlocked(false)
        when (state) {
            is DataState.Ready -> handleReady(binding, state)
            DataState.Idle -> handleIdle(binding)
            DataState.UnavailableState.NoData -> handleNoData(binding)
            DataState.UnavailableState.ServerError,
            DataState.UnavailableState.Forbidden -> handleError(
                binding,
                stringProvider.title
            )
            DataState.UnavailableState.Timeout -> handleError(
                binding,
                stringProvider.subtitle
            )
            DataState.UnavailableState.NetworkError -> handleError(
                binding,
                stringProvider.label
            )
            DataState.UnavailableState.Cancelled -> handleError(
                binding,
                stringProvider.value
            )
        }
    }

    /**
     * Before any visualization has arrived the progress indicator is shown; after that a reload
     * only shows the swipe-to-refresh spinner over the existing chart.
     */
    private fun handleIdle(binding: FragmentNowDataVisualizationBinding) {
        ViewUtils.hide(binding.errorContainer)
        if (visualization == null) {
            showLoading(binding)
        } else {
            binding.swipeToRefresh.setRefreshing(true)
        }
    }

    /**
     * The progress value is reset to 0 each time it is shown.
     */
    private fun showLoading(binding: FragmentNowDataVisualizationBinding) {
        binding.progressCircular.progress = 0
        ViewUtils.show(binding.progressCircular)
    }

    /**
     * The chart header and fragment are updated first, then the error, spinner and progress views
     * are hidden and the header layout is shown.
     */
    private fun handleReady(binding: FragmentNowDataVisualizationBinding, state: DataState.Ready) {
        updateChartHeader(state.visualization)
        ViewUtils.hide(binding.errorContainer)
        binding.swipeToRefresh.setRefreshing(false)
        ViewUtils.hide(binding.progressCircular)
        ViewUtils.show(binding.header.headerLayout)
    }

    /**
     * Same view changes as handleError, but the message comes from stringProvider.footer.
     */
    private fun handleNoData(binding: FragmentNowDataVisualizationBinding) {
        binding.swipeToRefresh.setEnableTouchBlocked(true)
        showErrorViews(binding)
        binding.errorTextView.text = stringProvider.footer
        binding.swipeToRefresh.setRefreshing(false)
        ViewUtils.hide(binding.progressCircular)
        ViewUtils.hide(binding.header.headerLayout)
    }

    /**
     * Blocks touches on the refresh layout, shows the error views with the message and hides the
     * spinner, the progress indicator and the header layout.
     */
    private fun handleError(binding: FragmentNowDataVisualizationBinding, message: CharSequence?) {
        binding.swipeToRefresh.setEnableTouchBlocked(true)
        showErrorViews(binding)
        binding.errorTextView.text = message
        binding.swipeToRefresh.setRefreshing(false)
        ViewUtils.hide(binding.progressCircular)
        ViewUtils.hide(binding.header.headerLayout)
    }

    private fun showErrorViews(binding: FragmentNowDataVisualizationBinding) {
        ViewUtils.show(binding.errorContainer)
        ViewUtils.show(binding.errorTextView)
    }

    /**
     * Does nothing unless the host is an AppCompatActivity; the toolbar becomes its support action
     * bar before the title is set up.
     */
    private fun setupToolbar() {
        val binding = binding ?: return
        val activity = (activity as? AppCompatActivity?) ?: return
        activity.setSupportActionBar(binding.toolbarLayout.toolbar)
        activity.supportActionBar?.apply {
            setupActionBarTitle(this, binding.toolbarLayout.toolbarTitle)
        }
    }

    companion object {
        private val TAG: String = DataVisualizationFragment::class.java.simpleName

        /**
         * A null bundle becomes an empty one, so safeArguments is never null.
         */
        fun newInstance(args: Bundle?): Fragment {
            val arguments = args ?: Bundle()
            return DataVisualizationFragment().apply {
                this.safeArguments = arguments
            }
        }

        /**
         * Builds the argument bundle under fixed keys; DOCUMENT_PARAMS holds the wrapped parameter
         * list that getDocumentParams unwraps.
         */
        fun newInstanceWithParams(
            documentId: String?,
            params: List<ParamValue<*>>?,
            requestContext: String?,
            previousDocumentId: String?, favoriteId: String?
        ): DataVisualizationFragment {
            return DataVisualizationFragment().apply {
                this.safeArguments = Bundle().apply {
                    putString("DOCUMENT_ID", documentId)
                    putString("FAVORITE_ID", favoriteId)
                    putParcelable("DOCUMENT_PARAMS", ParamValue.wrapParcelList(params))
                    putString("DOCUMENT_CONTEXT", requestContext)
                    putString("PREVIOUS_DOCUMENT_ID", previousDocumentId)
                }
            }
        }
    }
}
