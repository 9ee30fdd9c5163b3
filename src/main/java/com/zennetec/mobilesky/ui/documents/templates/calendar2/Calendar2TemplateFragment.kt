package com.zennetec.mobilesky.ui.documents.templates.calendar2

import actions.ActionListener
import viewmodel.ActionSheetFragment as ActionsBottomSheet
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.OfflineModeTracker
import com.zennetec.mobilesky.R
import calendar.AgendaAdapter
import calendar.AgendaItemDecoration
import app.calendar.Calendar2DatePickerTopComponent as Calendar2Agenda
import calendar.Calendar2AgendaDateUtils
import app.calendar.Calendar2DatePickerComponent as Calendar2View
import app.calendar.Calendar2ViewModel
import app.calendar.PullBarComponent as DrawerContent
import calendar.StickyDateScrollListener
import obrelia.NotificationSettings as MobileCardsPropertyProvider
import com.google.android.material.snackbar.Snackbar
import com.zennetec.mobilesky.utils.SnackbarHelper
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker as AnalyticsTracker
import com.zennetec.sdk.properties.ServerPropertiesStore as ServerPropertiesRepository
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.AttachmentActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar2.Calendar2ListItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.sdk.ui.layoutbehaviors.ExpandableLayoutBehavior
import com.zennetec.sdk.utils.AccessibilityUtils
import com.zennetec.sdk.utils.onLayoutReady
import databinding.FragmentCalendar2TemplateBinding
import debug.DebugOverlay
import app.util.DimensionUtils as DisplayUtils
import tracing.ApiName as DocumentError
import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Provider
import kotlin.math.abs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.ui.crossfade.StateCrossFadeAnimation as LayoutMode
import metadata.ButtonInstance
import metadata.MetadataRepository
import metadata.PlacementType as UiLocation
import app.calendar2.CalendarItem as AgendaItem
import app.calendar2.ViewMode as Calendar2ViewMode
import app.debugdrawer.PerformanceTraceReporter as PerformanceTraceRepository
import app.injection.ui.DebugPreferences as DebugPreferencesManager
import app.ui4.LifecycleDisposer
import sgv.SGVAdapter
import app.feedback.Severity as SnackbarType
import templates.BaseListTemplateFragment
import theming.NowThemeFromLiveData as AppTheme
import app.ui.components.ToolbarUtils
import viewholders.StickyDateTitleBinder
import viewmodels.BaseDocumentViewModel

/**
 * Calendar fragment that shows an agenda list under a collapsible month or week drawer, with a
 * quick-action FAB and a "today" menu item.
 */
class Calendar2TemplateFragment : BaseListTemplateFragment<Calendar2ListItem>(),
    SGVAdapter.OnItemClickListener<Calendar2ListItem>,
    ActionListener {

    companion object {
        /**
         * Packs every argument into the bundle under fixed keys that the base class reads back;
         * the Up button is always enabled for fragments built here.
         */
        fun newInstance(documentId: String?,
            params: List<ParamValue<*>>?,
            parameterData: ParameterData?,
            filters: List<ListParamFilterValue>?,
            documentContext: String?,
            favoriteId: String?,
            autoRedirectionItemId: String?,
            offlineDataSourceDocumentCacheKey: String?,
        ) = Calendar2TemplateFragment().apply {
            safeArguments = Bundle().apply {
                putString("DOCUMENT_ID", documentId)
                putString("FAVORITE_ID", favoriteId)
                putParcelable("DOCUMENT_PARAMS", ParamValue.wrapParcelList(params))
                putParcelable("DOCUMENT_PARAMETER_DATA", org.parceler.Parcels.wrap(parameterData))
                putString("DOCUMENT_CONTEXT", documentContext)
                putParcelable("ARG_DOCUMENT_FILTERS", ParamValue.wrapParcelList(filters))
                putString("AUTO_REDIRECTION_ITEM_ID", autoRedirectionItemId)
                putBoolean("SHOULD_DISPLAY_HOME_AS_UP_ENABLED", true)
                putString("OFFLINE_DATA_SOURCE_DOCUMENT_CACHE_KEY", offlineDataSourceDocumentCacheKey)
            }
        }

        /**
         * A null bundle becomes an empty one so safeArguments is never null.
         */
        fun newInstance(args: Bundle?) = Calendar2TemplateFragment().apply {
            safeArguments = args ?: Bundle()
        }
    }

    private var binding: FragmentCalendar2TemplateBinding? = null
    private var snackbar: Snackbar? = null

    private fun setupToolbar() {
        val activity = requireActivity()
        val appCompatActivity = activity as? AppCompatActivity
        // Returns before touching the action bar when the view is gone, so this must run after
        // binding is set in onCreateView.
        val binding = binding ?: return
        appCompatActivity?.setSupportActionBar(binding.toolbar)
        val actionBar = appCompatActivity?.supportActionBar ?: return
        val titleToUse = viewModel.modelTitle ?: ""
        // When configureActionBar reports that it drew the title itself, the plain title is
        // blanked so it is not shown twice.
        if (configureActionBar(actionBar, titleToUse)) {
            actionBar.title = ""
        } else {
            if (titleToUse.isEmpty()) {
                // A title of only a line break is used in place of an empty string.
                actionBar.title = "\r\n" // placeholder so the title is never empty
            } else {
                actionBar.title = titleToUse
            }
        }
    }

    /**
     * Click handler saved while the template is still loading; onTemplateLoaded runs it once and
     * then clears it.
     */
    private var pendingFabAction: ((View) -> Unit)? = null

    private fun setupQuickActionFab() {
        val binding = binding ?: return
        val openQuickActions: (View) -> Unit = { _ ->
            viewModel.trackQuickAction()
            showQuickAction()
        }
        val quickAction: UiLocation = UiLocation.QUICK_ACTION
        val documentId = documentId ?: return
        // A null button list counts as no buttons, which hides the FAB.
        val buttons: List<ButtonInstance> = metadataRepository.listButtonInstances(documentId)
            .orEmpty()
        // Reference equality works here because UiLocation.QUICK_ACTION is a single enum constant.
        val hasQuickAction = buttons.any { it.uiLocation === quickAction }
        if (hasQuickAction) {
            binding.fabQuickActions.setOnClickListener { view ->
                val templateModel = viewModel.templateModel
                if (templateModel != null) {
                    openQuickActions(view)
                } else {
                    // the template is not loaded yet, run the action once it arrives
                    setFabVisible(true)
                    // Only the latest click is kept; repeated taps before loading still fire once.
                    pendingFabAction = openQuickActions
                }
            }
        } else {
            binding.fabQuickActions.hide()
        }
    }

    @Inject
    lateinit var performanceTraceRepository: PerformanceTraceRepository

    @Inject
    lateinit var serverPropertiesRepo: Provider<ServerPropertiesRepository>

    @Inject
    lateinit var offlineModeTracker: OfflineModeTracker

    @Inject
    lateinit var metadataRepository: MetadataRepository

    @Inject
    lateinit var debugPreferencesManager: DebugPreferencesManager

    @Inject
    lateinit var calendar2AgendaDateUtils: Calendar2AgendaDateUtils

    @Inject
    lateinit var appseeAnalyticsTrackerProvider: Provider<AnalyticsTracker>

    @Inject
    lateinit var mobileCardsPropertyProvider: MobileCardsPropertyProvider

    lateinit var viewModel: Calendar2ViewModel

    /**
     * Rebuilds the agenda list and keeps the scroll position and sticky header in line with the
     * selected date.
     */
    private fun onAgendaItemsChanged(items: List<AgendaItem>) {
        binding?.let { b ->
            val selectedDate = viewModel.currentDate()
            // An empty adapter receiving items means a first load, so the scroll to the selected
            // date waits for layout.
            if (items.isNotEmpty() && agendaAdapter.itemCount == 0) {
                b.rvAgenda.onLayoutReady {
                    scrollToDate(selectedDate)
                    // The sticky-date listener is added one layout pass after the scroll, so the
                    // jump itself is not reported as a user scroll.
                    b.rvAgenda.onLayoutReady {
                        b.rvAgenda.addOnScrollListener(StickyDateScrollListener(viewModel, b.stickyDateTitle))
                    }
                }
            }
            // The items are handed to the adapter after the first-load check, because that check
            // reads itemCount before the update.
            agendaAdapter.setItemViews(viewModel.itemViews)
            agendaAdapter.submitItems(items, viewModel.focusSubject)
            agendaAdapter.findDateHeader(selectedDate)?.let { header ->
                StickyDateTitleBinder(b.stickyDateTitle, viewModel.themeColorsLiveData).bind(header)
            }
            // On tablets a day with no events removes the list from accessibility so an empty list
            // is not announced.
            if (viewModel.isTablet && !viewModel.hasEvents(viewModel.selectedDateLive.value)) {
                b.rvAgenda.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            } else {
                b.rvAgenda.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
        }
    }

    private fun onTemplateLoaded(@Suppress("UNUSED_PARAMETER") templateModel: TemplateModel?) {
        val binding = binding ?: return
        // Stops the loading spinner and puts the icon back before any pending action runs.
        setFabVisible(false)
        pendingFabAction?.invoke(binding.fabQuickActions)
        pendingFabAction = null
    }

    private fun onTitleChanged(title: String?) {
        title?.let { setTitle2(it) }
    }

    private fun onRetryRequested() {
        reloadItems()
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        showClearFiltersDialog()
    }

    /**
     * Replaces any snackbar already shown, so at most one error snackbar is visible.
     */
    private fun showError(errorEvent: Pair<DocumentError, Throwable>) {
        getAnalyticsTracker()?.trackError(errorEvent.second.toString())
        setFabVisible(false)
        snackbar?.dismiss()
        showSnackbar(
            SnackbarHelper.make(R.string.calendar_error_message, SnackbarType.ERROR, snackbarAnchor.value)
                .setAction(R.string.calendar_error_action) { snackbar ->
                    viewModel.resetToToday()
                    snackbar.dismiss()
                }.withCallback(object : Snackbar.Callback() {
                    override fun onShown(sb: Snackbar) {
                        super.onShown(sb)
                        // The reference is stored only once the snackbar is shown and cleared on
                        // dismiss, so onDestroyView can dismiss it.
                        this@Calendar2TemplateFragment.snackbar = sb
                    }

                    override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                        this@Calendar2TemplateFragment.snackbar = null
                    }
                }).setMaxLines(3)
        )
    }

    private fun onQuickActionMenuClicked(item: MenuItem, @Suppress("UNUSED_PARAMETER") view: View) {
        onMenuItemSelected(item)
    }

    private fun setButtonClassName(info: AccessibilityNodeInfoCompat) {
        info.setClassName(Button::class.java.name)
    }

    private fun showQuickAction() {
        // A missing template or button list means nothing happens; hidden buttons are left out.
        val quickActionButtons = viewModel.templateModel?.buttons?.filter {
            it.uiLocation == UiLocation.QUICK_ACTION.getAsString() && !it.isHidden
        } ?: return
        // A single action runs at once, with no sheet to choose from.
        if (quickActionButtons.size == 1) {
            executeAction(quickActionButtons[0].actionModel)
        } else {
            showActionButtons(quickActionButtons)
        }
    }

    lateinit var agendaAdapter: AgendaAdapter

    override fun getDocumentViewModel(): BaseDocumentViewModel<Calendar2ListItem> = viewModel

    /**
     * An item counts as clickable when it has its own action or the base class can open it.
     */
    override fun isClickable(item: Calendar2ListItem?): Boolean = item?.actionModel != null || canOpenItem(item)

    override val cacheKey: List<ParamValue<*>>
        get() = ParamValue.unwrapParcelList(safeArguments.getParcelable<Parcelable>("DOCUMENT_PARAMS"))

    @SuppressLint("UseCompatLoadingForDrawables", "RxJavaSubscribeWithoutOnErrorIssue", "CheckResult")
    override fun setupObservers() {
        super.setupObservers()
        getAnalyticsTracker()?.trackTemplateType(TemplateType.CALENDAR.toString())
        viewModel.titleLive.observe(viewLifecycleOwner) { title -> onTitleChanged(title) }
        viewModel.retryTrigger.observeEvent(viewLifecycleOwner) { onRetryRequested() }
        viewModel.calendarItemsLive.observe(viewLifecycleOwner) { items ->
            onAgendaItemsChanged(items)
        }
        viewModel.templateModelLive.observe(viewLifecycleOwner) { templateModel ->
            onTemplateLoaded(templateModel)
        }
        documentId?.let {
            viewModel.observeDocumentChanges(it)
        }
        // On a date pick the sticky header offset is reset first, so it does not stay shifted by a
        // partial scroll.
        LifecycleDisposer.bindObservableToFragment(this, viewModel.dateSelectedSubject).subscribe { date ->
            binding?.let { b ->
                b.stickyDateTitle.titleContainer.translationY = 0f
                scrollToDate(date)
            }
        }
        // Errors raised while showing the error are passed to ErrorConsumer and dropped.
        LifecycleDisposer.bindObservableToFragment(this, viewModel.errorSubject).subscribe(::showError, ErrorConsumer)
    }

    override fun onItemActionClicked(item: Calendar2ListItem?, actionModel: ActionModel?, fromSwipe: Boolean) {
        actionModel ?: return
        // Attachment actions skip item selection and redirection tracking.
        if (actionModel.type === ActionType.ATTACHMENT) {
            startAttachmentAction(actionModel as AttachmentActionModel)
        } else {
            if (item != null) {
                viewModel.setSelectedItem(item.id, item.viewId)
            }
            viewModel.handleAction(actionModel)
            getAnalyticsTracker()?.let {
                // Swipe-triggered redirections are not tracked.
                if (!fromSwipe && actionModel is RedirectionActionModel) {
                    it.trackItemRedirection(actionModel, offlineModeTracker.isOffline())
                }
            }
        }
    }

    /**
     * Passes false to refreshEntireDocument, as onCreate does.
     */
    override fun onRefreshRequested() {
        viewModel.refreshEntireDocument(false)
    }

    override fun onFunctionAccepted(functionId: String?, functionName: String?, acceptance: String?) {
        getAnalyticsTracker()?.trackFunctionAcceptance(
            functionId,
            functionName,
            acceptance,
            baseOfflineModeTracker.isOffline(),
            AnalyticsTracker.DocumentCategory.CALENDAR
        )
    }

    override fun onItemClick(item: Calendar2ListItem?) {
        handleItemClick(item)
    }

    override fun onOverflowButtonsClicked(item: Calendar2ListItem?, otherButtons: List<ActionButtonModel>?) {
        ActionsBottomSheet.newInstance(otherButtons)
            .show(childFragmentManager, "actions")
    }

    /**
     * This template supplies no URL models.
     */
    override fun urlModelFor(name: String?): UrlModel? = null

    override fun onFilterTextChanged(filterText: String) {
        binding?.let {
            val dateVal = filterText
            it.tvFilterText.text = dateVal
            it.filterBar.visibility = if (dateVal.isEmpty()) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun onRedirection(redirection: Redirection?) {
    }

    override fun trackEvent(trackName: String?, analyticsProperties: Map<String, Any>?) {
    }

    override fun initViewModel() {
        super.initViewModel()
        // Flag set before initialize so the view model sees it during setup.
        viewModel.isCalendarTemplate = true
        viewModel.initialize(
            documentId,
            cacheKey,
            documentParameterData,
            documentFilters,
            autoRedirectionItemId,
            offlineDataSourceDocumentCacheKey
        )
        getAnalyticsTracker()?.trackDocumentTitle(viewModel.title)
    }

    override fun updateToolbarStyle() {
        binding?.toolbar?.let {
            ToolbarUtils.applyTheme(it, context)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables", "RxJavaSubscribeWithoutOnErrorIssue", "CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribed in onCreate, so it can fire without a view; then it only refreshes.
        LifecycleDisposer.bindObservableToFragment(this, viewModel.refreshSubject).subscribe { date ->
            binding?.let { binding ->
                binding.stickyDateTitle.titleContainer.translationY = 0f
                scrollToDate(date)
                // The refresh is posted so it runs after the scroll has been applied.
                binding.rvAgenda.post {
                    viewModel.refreshEntireDocument(false)
                }
            } ?: viewModel.refreshEntireDocument(false)
        }
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateMenu(menu, inflater)
        inflater.inflate(R.menu.calendar2_menu, menu)
    }

    /**
     * Sets binding first, because setupToolbar and setupQuickActionFab return early without it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCalendar2TemplateBinding.inflate(inflater, container, false).apply {
            binding = this
            setViewModel(this@Calendar2TemplateFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner
            setThemeColors(this@Calendar2TemplateFragment.viewModel.themeColorsLiveData)
            filterBar.setOnClickListener(::onBackClicked)
        }
        setupToolbar()
        setupQuickActionFab()

        binding.rvAgenda.addItemDecoration(AgendaItemDecoration(binding.root.context, viewModel.themeColorsLiveData))

        var layoutModeFlow: Flow<LayoutMode>? = null
        // Drawer behavior exists only when the layout has a drawer, so layoutModeFlow can stay
        // null.
        Calendar2DrawerLayoutBehavior.fromView(binding.calendarDrawer)?.let { behavior ->
            when (viewModel.viewModeLive.value) {
                Calendar2ViewMode.MONTH -> {
                    behavior.setExpansionState(ExpandableLayoutBehavior.ExpansionState.Expanded)
                }

                Calendar2ViewMode.WEEK -> {
                    behavior.setExpansionState(ExpandableLayoutBehavior.ExpansionState.Collapsed)
                }

                else -> {}
            }
            behavior.stateFlow.onEach {
                viewModel.onExpansionStateChanged(it.expansionState)
            }.launchIn(lifecycleScope)
            binding.drawerContent?.setContent {
                AppTheme(viewModel.themeColorsLiveData) {
                    DrawerContent(behavior)
                }
            }
            binding.drawerBackground?.apply {
                outlineProvider = RoundedOutlineProvider()
            }
            // The fraction is how far the drawer has moved: an offset of 150 with a max of 300
            // gives 0.5.
            layoutModeFlow = behavior.stateFlow.map {
                LayoutMode(
                    abs(it.translation) / abs(it.maxTranslation),
                    if (it.expansionState == ExpandableLayoutBehavior.ExpansionState.Expanded) LayoutMode.CrossFadeLayout.Layout1 else LayoutMode.CrossFadeLayout.Layout2
                )
            }
        }
        binding.sidePanel?.layoutParams?.let { params ->
            params.width = minOf(resources.displayMetrics.heightPixels, resources.displayMetrics.widthPixels) / 2
            if (DisplayUtils.isLandscape(requireContext())) {
                (binding.calendarContainer.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    // Zero height with weight 1 lets the calendar fill the space left in the
                    // LinearLayout.
                    height = 0
                    weight = 1f
                }
            }
        }
        binding.agendaHeader.setContent {
            AppTheme(viewModel.themeColorsLiveData) {
                Calendar2Agenda(viewModel)
            }
        }
        binding.calendarContainer.setContent {
            AppTheme(viewModel.themeColorsLiveData) {
                DebugOverlay(debugPreferencesManager) {
                    Calendar2View(viewModel, layoutModeFlow)
                }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        snackbar?.dismiss()
        snackbar = null
        // The binding is cleared only after the super call, so code the super call triggers can
        // still use it.
        super.onDestroyView()
        binding?.unbind()
        binding = null
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.action_today) {
            viewModel.resetToToday()
            true
        } else {
            super.onMenuItemSelected(item)
        }

    override fun onPrepareMenu(menu: Menu) {
        super.onPrepareMenu(menu)
        val item = menu.findItem(R.id.action_today)
        // Without a custom action view, the day number and click handler are skipped.
        val actionView = item.actionView as FrameLayout? ?: return
        actionView.apply {
            val text = findViewById<TextView>(R.id.tv_day_of_month)
            // The icon shows today's day of month, 1 to 31.
            text?.text = LocalDate.now().dayOfMonth.toString()
            setOnClickListener { view -> onQuickActionMenuClicked(item, view) }
            AccessibilityUtils.run { actionView.setAccessibilityNodeInfo { setButtonClassName(this) } }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built here rather than at the field, because it needs the injected dependencies and the
        // view model.
        agendaAdapter = AgendaAdapter(
            viewModel.themeColorsLiveData,
            performanceTraceRepository,
            serverPropertiesRepo.get(),
            this as SGVAdapter.OnItemClickListener<SGVItem>,
            debugPreferencesManager.isDebugModeEnabled(),
            debugPreferences,
            calendar2AgendaDateUtils,
            appseeAnalyticsTrackerProvider,
            mobileCardsPropertyProvider
        )
        binding?.rvAgenda?.let {
            it.adapter = agendaAdapter
            it.layoutManager = LinearLayoutManager(view.context)
            // Stops two fingers from driving separate rows at once.
            it.setMotionEventSplittingEnabled(false)
        }
        observeDateSelection()
    }

    override fun createViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory)[Calendar2ViewModel::class.java]
    }

    override fun isFilterable(): Boolean = false

    override fun onActionRedirected(actionModel: ActionModel?, title: String?, offlineDataSourceDocumentCacheKey: String?) {
        val actionModel = actionModel
        if (actionModel?.type === ActionType.REDIRECTION) {
            getAnalyticsTracker()?.trackActionRedirection(
                actionModel as RedirectionActionModel,
                title,
                baseOfflineModeTracker.isOffline()
            )
        }
    }

    private fun scrollToPosition(position: Int) {
        val binding = binding ?: return
        (binding.rvAgenda.layoutManager as? LinearLayoutManager)
            ?.takeIf { position > -1 }
            ?.scrollToPositionWithOffset(position, 0)
    }
    private fun scrollToDate(date: LocalDate) {
        scrollToPosition(agendaAdapter.positionOf(date))
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setFabVisible(isVisible: Boolean) {
        binding?.also {
            if (isVisible) {
                it.fabProgress.visibility = View.VISIBLE
                it.fabQuickActions.setImageDrawable(null)
            } else {
                it.fabProgress.visibility = View.GONE
                it.fabQuickActions.setImageDrawable(context?.getDrawable(R.drawable.ic_quick_actions))
            }
        }
    }

    @SuppressLint("RxJavaSubscribeWithoutOnErrorIssue", "CheckResult")
    private fun observeDateSelection(){
        // Only subscribes if the view exists when this runs, so it must run after onCreateView.
        binding?.also { binding ->
            LifecycleDisposer.bindObservableToFragment(this, viewModel.dateSelectedSubject)
                .subscribe { _ ->
                    if (viewModel.isTablet) {
                        app.feedback.AccessibilityUtils.requestAccessibilityFocus(binding.stickyDateTitle.root)
                    }
                }
        }
    }

    private fun setTitle2(value: String) {
        val activity = requireActivity()
        val appCompatActivity = activity as? AppCompatActivity ?: return
        val actionBar = appCompatActivity.supportActionBar ?: return

        // Sets the title directly whatever configureActionBar returns, unlike setupToolbar.
        configureActionBar(actionBar, value)
        actionBar.title = value
    }
}
