/*
 * Shows global search results in a list with source filter chips, a spelling suggestion bar,
 * empty-state and error feedback, and accessibility announcements, and sends taps on results,
 * actions and groups to the view model or to navigation. In onCreate the adapter and view model
 * are built, and the search starts only on a fresh create. In onCreateView the layout is bound and
 * the action and popup managers are registered. In onViewCreated the list and endless scrolling
 * are wired and the LiveData observers are attached, so the view model pushes state and the
 * fragment renders it. The first result after a reset rebuilds the adapter's sections, and later
 * results update them in place, so resetSearch must run before any new query or source filter.
 */
package com.zennetec.mobilesky.ui.search

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.GlobalSearchResultsBinding
import app.debugdrawer.PerformanceTraceReporter
import host.DynamicMenuHost
import app.ui3.EmptyStateViewFactory
import app.ui3.EmptyStateViewFactory.EmptyStateActionListener as ActionListener
import app.globalsearch.ListTemplateListener
import app.globalsearch.SearchResultActionListener
import app.globalsearch.TypoSuggestionListener
import logging.Logger
import app.model.ThemeColors
import app.model.ThemeColorsSupplier
import app.navigation.GlobalSearchNavigationHandler
import app.popups.PopupHost
import app.report.list.PhoneOptionsDialogFragment.PhoneAction
import app.report.list.PhoneOptionsDialogFragment.PhoneNumberOptionListener
import com.zennetec.mobilesky.R
import app.search.SourcesCallback
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentStackManager
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.IntentFactory
import com.zennetec.mobilesky.utils.IntentFactory.MAMBlockedException
import com.zennetec.mobilesky.utils.SnackbarHelper
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.analytics.AnalyticsManager
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.Event
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.ScopeKey
import com.zennetec.sdk.rest.models.GlobalSearchSource
import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.LinkActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.search.GeniusResultsTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.search.TypoHandler
import com.zennetec.sdk.rest.models.general.Phone
import com.zennetec.sdk.rest.models.sgv.Sources
import com.zennetec.sdk.utils.EndlessScrollListener as EndlessRecyclerScrollListener
import com.zennetec.sdk.utils.EndlessScrollListener.OnLoadMoreListener
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import javax.inject.Provider
import obrelia.NotificationSettings

/**
 * Fragment to implement a recycler view of global search results.
 */
class GlobalSearchResultsFragment : DaggerFragment(), ListTemplateListener,
    SearchResultActionListener, OnLoadMoreListener, ActionListener, PhoneNumberOptionListener,
    SourcesCallback {
    /**
     * Used in onCreate to get the fragment-scoped GlobalSearchViewModel, so the same view model
     * survives configuration changes.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The caller sets these search parameters before onCreate. They reach the view model only
     * through initializeSearch, which runs only when there is no saved state, so setting them
     * after creation has no effect on the current search.
     */
    var queryText: String? = null
    var queryLanguage: String? = null
    /**
     * Also overwritten by the view model's sources LiveData, and it drives chip creation. Chips
     * appear only when this list has more than one entry.
     */
    var sources: List<GlobalSearchSource>? = null
    /**
     * Besides starting the search, this value is sent as the source argument of every analytics
     * click in onItemSelected and onActionSelected.
     */
    var searchSource: String? = null
    var categoryFilter: String? = null
    var spellCheckDisabled: Boolean = false
    var searchType: String? = null
    var searchOrigin: String? = null

    /**
     * Nullable, and every click-tracking call goes through a safe call, so a missing instance
     * skips that tracking without failing.
     */
    @JvmField
    @Inject
    var analytics: AnalyticsManager? = null

    @Inject
    lateinit var themeColors: ThemeColorsSupplier

    /**
     * Read only once, in onCreate, to configure the adapter. Later changes to this value do not
     * reach the adapter.
     */
    @Inject
    lateinit var isDark: LiveData<Boolean>

    /**
     * Bound into the layout and also observed in onViewCreated, so chips are recolored whenever
     * the theme colors change.
     */
    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    @Inject
    lateinit var performanceTraceRepository: PerformanceTraceReporter

    @Inject
    lateinit var serviceNow: EnvironmentManager

    /**
     * A Provider, so get() is called at each tracking point rather than holding one tracker
     * instance.
     */
    @Inject
    lateinit var appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>

    @Inject
    lateinit var emptyStateViewFactory: EmptyStateViewFactory

    @Inject
    lateinit var intentFactory: IntentFactory

    @Inject
    lateinit var globalSearchResultsNavigationHandler: GlobalSearchNavigationHandler

    @Inject
    lateinit var mobileCardsPropertyProvider: NotificationSettings
    /**
     * Created in setupRecyclerView. It is reset after a page finishes loading so that scrolling to
     * the end can trigger onLoadMore again.
     */
    private var scrollListener: EndlessRecyclerScrollListener? = null
    private lateinit var viewModel: GlobalSearchViewModel
    private lateinit var binding: GlobalSearchResultsBinding
    /**
     * Created in onCreate, so it outlives individual views. onDestroyView detaches it from the old
     * recycler view, and the new view attaches it again.
     */
    private lateinit var searchResultsAdapter: SearchResultsAdapter2
    private lateinit var actionManager: ActionManager
    /**
     * Must be set through setTypoListener before a typo suggestion is tapped, because the click
     * handlers read it with no fallback.
     */
    private lateinit var searchTypoListener: TypoSuggestionListener

    /**
     * Always sends the source name under VALUE, and adds SEARCH_TYPE only when searchType is set.
     */
    private fun trackSearchPillTapped(globalSearchSource: GlobalSearchSource) {
        val attributes = mutableMapOf<String, String?>(ScopeKey.VALUE.key to globalSearchSource.name)
        searchType?.let {
            attributes[ScopeKey.SEARCH_TYPE.key] = it
        }
        appseeAnalyticsTracker.get()
            ?.trackEvent(Event.SEARCH_PILLS_TAPPED.key, attributes)
    }

    /**
     * Announces whenever the model and its items are non-null, even if the items list is empty.
     */
    private fun announceGeniusResults(geniusResults: GeniusResultsTemplateModel?) {
        if (geniusResults != null && geniusResults.items != null) {
            binding!!.getRoot()
                .announceForAccessibility(getString(R.string.lbl_search_genius_results_received))
        }
    }

    /**
     * With two or more sources, adds one checkable chip per source, tagged with its
     * GlobalSearchSource so the listener can map a checked id back to a source. A list of zero or
     * one source builds no chips and installs no listener.
     */
    private fun setupSourceChips() {
        if (sources != null && sources!!.size > 1) {
            binding!!.progressBar.visibility = View.VISIBLE
            val sourceList = sources
            if (sourceList != null) {
                for (source in sourceList) {
                    val chip = Chip(requireActivity())
                    chip.setText(source.name)
                    applyChipTextColor(chip)
                    chip.tag = source
                    chip.setClickable(true)
                    chip.setCheckable(true)
                    applyChipStrokeColor(chip)
                    applyChipBackgroundColor(chip)

                    binding!!.chipGroup.addView(chip)

                    // Pre-checks the chip for the source the view model already has selected, so
                    // the filter state shows again after the chips are rebuilt.
                    if (viewModel!!.selectedGlobalSearchSourceId == source.id) {
                        binding!!.chipGroup.check(chip.id)
                    }
                }
            }

            // A checkedId of View.NO_ID, or a chip without a source tag, gives a null source. That
            // null is passed to filterBySource, and clearChipSelection relies on this path to
            // search all sources.
            binding!!.chipGroup.setOnCheckedChangeListener { chipGroup: ChipGroup, checkedId: Int ->
                var selectedSource: GlobalSearchSource? = null
                if (checkedId != View.NO_ID) {
                    val sourceTag = chipGroup.findViewById<View>(checkedId)?.tag
                    if (sourceTag is GlobalSearchSource) {
                        selectedSource = sourceTag
                    }
                }

                if (selectedSource != null) {
                    trackSearchPillTapped(selectedSource)
                }

                // Text color is a single fixed color chosen from the current checked state, not a
                // state list, so every chip must be recomputed after the selection changes.
                // Background and stroke follow the state automatically.
                for (i in 0..<chipGroup.childCount) {
                    val child = chipGroup.getChildAt(i)
                    if (child is Chip) {
                        applyChipTextColor(child)
                    }
                }

                // Clears the adapter sections first, so the next result rebuilds every section
                // instead of updating stale ones.
                resetSearch()
                viewModel!!.filterBySource(selectedSource?.id)
            }
        }
    }

    /**
     * Clears the selection of Chip and triggers onCheckedChanged() to perform search in All Sources
     */
    fun clearChipSelection() {
        binding!!.chipGroup.clearCheck()
    }

    /**
     * Forwards only the action model. All the other handleAction arguments are null or false,
     * because an empty-state action has no item or position context.
     */
    override fun onActionClicked(actionModel: ActionModel) {
        Logger.log("onActionButtonClicked: $actionModel")
        viewModel!!.handleAction(
            actionModel,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            null, false
        )
    }

    /**
     * Returns null when the host activity is not a DynamicMenuHost. Callers then skip navigation:
     * pushScreen is a safe call, and handleListItem receives null.
     */
    private fun getDestinationNavigator(): FragmentStackManager? {
        return (getActivity() as? DynamicMenuHost)?.getStackManagerProvider()?.get()
    }

    /**
     * Observe and add the results to the adapter.
     */
    private fun observeViewModel() {
        // Has two paths. If the adapter has no sections, which means the first result after a
        // reset, it builds the full section list. Otherwise it updates the existing genius and
        // standard sections in place.
        viewModel!!.resultsLiveData.observe(getViewLifecycleOwner(), Observer { searchResult ->
            val sections: ArrayList<SectionItem2> =
                ArrayList<SectionItem2>()
            if (searchResult != null) {
                if (searchResultsAdapter!!.getSections()
                        .isEmpty()
                ) {
                    // Adds a genius section only when the genius model has both non-empty groups
                    // and non-empty items. For example, groups with 2 entries and an empty items
                    // list adds nothing.
                    if (searchResult.geniusResults != null && (searchResult.geniusResults!!.groups != null && !searchResult.geniusResults!!.groups.isEmpty()) && (searchResult.geniusResults!!.items != null && !searchResult.geniusResults!!.items.isEmpty())
                    ) {
                        sections.add(
                            GeniusResultsItem(
                                SectionItem2.SectionType.GENIUS_RESULTS_SECTION,
                                searchResult.geniusResults
                            )
                        )
                        // While polling still expects more genius data, a loading placeholder
                        // section follows the genius section.
                        if (searchResult.hasGeniusPollingData) {
                            sections.add(
                                DefaultSearchItem(
                                    SectionItem2.SectionType.GENIUS_RESULTS_LOADING_SECTION
                                )
                            )
                            binding!!.getRoot()
                                .announceForAccessibility(getString(R.string.lbl_search_genius_results_loading))
                        }
                    }

                    // Exactly one standard section is always added, and isGrouped chooses between
                    // the grouped and non-grouped type.
                    if (searchResult.isGrouped) {
                        sections.add(
                            StandardSearchItem(
                                SectionItem2.SectionType.STANDARD_RESULTS_GROUPED_SECTION,
                                searchResult
                            )
                        )
                    } else {
                        sections.add(
                            StandardSearchItem(
                                SectionItem2.SectionType.STANDARD_RESULTS_NON_GROUPED_SECTION,
                                searchResult
                            )
                        )
                    }

                    if (!searchResult.groupWrappers.isEmpty()) {
                        binding!!.getRoot()
                            .announceForAccessibility(getString(R.string.lbl_genius_results_received))
                    }

                    // Replaces the whole section list, so a full notifyDataSetChanged is used
                    // rather than item-level notifications.
                    searchResultsAdapter!!.setSections(sections)
                    searchResultsAdapter!!.notifyDataSetChanged()
                } else {
                    // On updates, any non-null genius model replaces the adapter's genius results,
                    // even if it has no items.
                    if (searchResult.geniusResults != null) {
                        announceGeniusResults(searchResult.geniusResults)
                        searchResultsAdapter!!.setGeniusResults(searchResult.geniusResults)
                    }
                    if (searchResult.isGrouped) {
                        searchResultsAdapter!!.updateStandardGroupedResults(searchResult)
                    } else {
                        searchResultsAdapter!!.updateStandardNonGroupedResults(searchResult)
                    }
                }

                // Resets the endless scroll listener once the first group wrapper has finished
                // loading its next page, so the next scroll to the end can request another page.
                // With no wrappers, no reset happens.
                val firstWrapper = searchResult.groupWrappers.firstOrNull()
                if (firstWrapper != null && !firstWrapper.isLoadingNextPage) {
                    if (scrollListener != null) {
                        scrollListener!!.reset()
                    }
                }
            }
        })
        // Shows the suggestion bar only when both the corrected and the original query are
        // non-empty. A null handler or an empty string leaves the bar as it was.
        viewModel!!.typoHandler
            .observe(getViewLifecycleOwner(), Observer { typoHandler: TypoHandler? ->
                if (typoHandler == null) {
                    return@Observer
                }

                val correctedQuery = typoHandler.correctedQuery
                val originalQuery = typoHandler.originalQuery

                if (correctedQuery.length > 0 && originalQuery.length > 0) {
                    binding!!.typoContainer.visibility = View.VISIBLE

                    // The query is HTML-encoded before being wrapped in italic bold tags. For
                    // example, "a<b" displays literally instead of being parsed as markup.
                    binding!!.correctedQueryView
                        .setText(
                            Html.fromHtml(
                                "<em><b>" + TextUtils.htmlEncode(correctedQuery) + "</b></em>",
                                Html.FROM_HTML_MODE_LEGACY
                            )
                        )
                    binding!!.originalQueryView
                        .setText(
                            Html.fromHtml(
                                "<em><b>" + TextUtils.htmlEncode(originalQuery) + "</b></em>",
                                Html.FROM_HTML_MODE_LEGACY
                            )
                        )

                    // getText().toString() returns the displayed plain text without styling, so
                    // the listener receives the query string itself. The bar is then hidden.
                    binding!!.correctedQueryView.setOnClickListener { view: View? ->
                        searchTypoListener!!.onTypoSelected(
                            binding!!.correctedQueryView.getText()
                                .toString()
                        )
                        binding!!.typoContainer.visibility = View.GONE
                    }

                    binding!!.originalQueryView.setOnClickListener { view: View? ->
                        searchTypoListener!!.onTypoSelected(
                            binding!!.originalQueryView.getText()
                                .toString()
                        )
                        binding!!.typoContainer.visibility = View.GONE
                    }
                }
            })
    }

    /**
     * Dialing also records a search screen view, and SMS does not. If the mobile app management
     * policy blocks the intent, a toast is shown and nothing is started.
     */
    override fun onPhoneOptionSelected(
        action: PhoneAction?,
        phone: Phone
    ) {
        val intent: Intent?
        try {
            // Only DIAL_NUMBER dials. Any other action, including null, builds an SMS intent.
            intent = if (PhoneAction.DIAL_NUMBER == action) {
                trackSearchScreen()
                intentFactory!!.createDialIntentChecked(phone)
            } else {
                intentFactory!!.createSmsIntentChecked(phone)
            }
        } catch (e: MAMBlockedException) {
            Toast.makeText(getContext(), R.string.lbl_intent_mam_blocked, Toast.LENGTH_LONG).show()
            return
        }

        if (intent != null) {
            // Without a context there is no package manager, so componentName stays null and the
            // no-phone toast branch runs.
            val packageManager = getContext()?.getPackageManager()
            val componentName =
                if (packageManager != null) intent.resolveActivity(packageManager) else null

            // Starts the intent through a chooser only when some activity can handle it.
            if (componentName != null) {
                getContext()
                    ?.startActivity(Intent.createChooser(intent, getContext()?.getString(R.string.lbl_dialer_chooser)))
            } else {
                Toast.makeText(getContext(), R.string.lbl_no_phone, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * The page and item counts are not used, because the view model tracks paging itself.
     */
    override fun onLoadMore(page: Int, totalItemsCount: Int) {
        viewModel!!.loadNextPage()
    }

    private fun trackSearchScreen() {
        // The first argument is the online flag, which is the negation of the view model's offline
        // state.
        appseeAnalyticsTracker.get()
            ?.trackScreenView(
                !viewModel!!.offlineModeTracker.isOffline,
                AppseeAnalyticsTracker.ScreenType.SEARCH
            )
    }

    /**
     * Clears genius results, adapter sections and the typo bar. It touches the binding, so it must
     * be called only after onCreateView has run.
     */
    fun resetSearch() {
        viewModel!!.clearGeniusResults()
        searchResultsAdapter!!.clearSections()
        binding!!.typoContainer.visibility = View.GONE
    }

    fun setTypoListener(listener: TypoSuggestionListener) {
        searchTypoListener = listener
    }

    /**
     * The adapter is built before any view exists, with the context available at this point and
     * this fragment passed as three of its listeners. A missing dark-mode value counts as light.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isDarkValue = isDark.getValue() ?: false
        searchResultsAdapter = SearchResultsAdapter2(
            this,
            this,
            serviceNow,
            performanceTraceRepository,
            getContext(),
            themeColors,
            mobileCardsPropertyProvider,
            appseeAnalyticsTracker,
            isDarkValue,
            this
        )

        viewModel =
            ViewModelProvider(this, viewModelFactory).get<GlobalSearchViewModel>(GlobalSearchViewModel::class.java)
        // The search starts only on a fresh create. On recreation, the retained view model keeps
        // its state and results, and the query fields here are not reapplied.
        if (savedInstanceState == null) {
            viewModel!!.initializeSearch(
                queryText,
                queryLanguage,
                sources,
                searchSource,
                categoryFilter,
                spellCheckDisabled,
                searchType,
                searchOrigin
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot set to false, because the fragment returns the root and the
        // framework attaches it.
        binding = DataBindingUtil.inflate<GlobalSearchResultsBinding>(
            inflater,
            R.layout.global_search_results,
            container,
            false
        )
        binding!!.setViewModel(viewModel)
        binding!!.setThemeColorsLiveData(themeColorsLiveData)
        // Ties the binding's LiveData expressions to the view lifecycle, so they stop updating
        // when the view is destroyed.
        binding!!.setLifecycleOwner(getViewLifecycleOwner())

        // The action manager is created with this fragment and its tag and is registered with the
        // view model, so actions from the view model run through this fragment.
        actionManager = ActionManager(this, getTag())
        viewModel!!.registerActionManager(actionManager!!)

        val activity = getActivity()
        // Popups are wired only when the host activity implements PopupHost. Otherwise none are
        // registered.
        if (activity is PopupHost) {
            viewModel!!.registerPopupsManager((activity as PopupHost).popupController)
        }

        return binding!!.getRoot()
    }

    /**
     * The isInitialized guard covers the case where no view was ever created. Clearing the adapter
     * keeps the old recycler view from holding the long-lived adapter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (::binding.isInitialized) {
            binding!!.typoContainer.visibility = View.GONE
            binding!!.recyclerView.setAdapter(null)
            binding!!.unbind()
        }
    }

    /**
     * setupRecyclerView runs before the observers because the results observer may reset
     * scrollListener, which setupRecyclerView creates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        observeViewModel()

        // Each ERROR state shows an error snackbar on the root view, using the current theme
        // colors.
        viewModel!!.searchState
            .observe(getViewLifecycleOwner(), Observer { state ->
                if (state == GlobalSearchViewModel.SearchStatus.ERROR) {
                    val errorMsg = getContext()?.getString(R.string.search_error_title)
                    SnackbarHelper.createErrorSnackbar(errorMsg, themeColors.get())
                        .makeSnackbarFor(binding!!.getRoot())
                }
            })

        // The container is emptied on every emission. A non-null model adds one fresh empty-state
        // view, and null leaves the container empty.
        viewModel!!.emptyState
            .observe(getViewLifecycleOwner(), Observer { emptyStateModel: EmptyStateModel? ->
                binding!!.emptyStateContainer.removeAllViews()
                if (emptyStateModel != null) {
                    val emptyView = emptyStateViewFactory.createEmptyStateView(
                        emptyStateModel,
                        getContext(),
                        this
                    )
                    binding!!.emptyStateContainer.addView(emptyView)
                }
            })

        // Both NO_RESULTS and ERROR announce the no-results label for accessibility.
        viewModel!!.searchStatus.observe(getViewLifecycleOwner(), Observer { status ->
            if (status == GlobalSearchViewModel.SearchStatus.NO_RESULTS || status == GlobalSearchViewModel.SearchStatus.ERROR) {
                binding!!.getRoot()
                    .announceForAccessibility(getString(R.string.lbl_search_no_results))
            }
        })

        // Stores the received sources and builds chips from them, so chips appear only after the
        // view model publishes sources.
        viewModel!!.sources.observe(getViewLifecycleOwner(), Observer { sources ->
            this.sources = sources
            setupSourceChips()
        })

        // The bottom progress bar is shown while more pages remain, and hidden otherwise.
        viewModel!!.hasMore
            .observe(getViewLifecycleOwner(), Observer { hasMore ->
                binding!!.progressBar.visibility = if (hasMore) View.VISIBLE else View.GONE
            })

        // Genius results that arrive separately from the main results are announced and passed
        // straight to the adapter.
        viewModel!!.geniusLiveData
            .observe(getViewLifecycleOwner(), Observer { model ->
                announceGeniusResults(model)
                searchResultsAdapter!!.setGeniusResults(model)
            })

        // Announces only when loading starts, but always passes the flag to the adapter so the
        // loading row appears or disappears.
        viewModel!!.pollingLiveData
            .observe(getViewLifecycleOwner(), Observer { isLoading ->
                if (isLoading) {
                    binding!!.getRoot()
                        .announceForAccessibility(getString(R.string.lbl_search_genius_results_loading))
                }
                searchResultsAdapter!!.setGeniusResultsLoading(isLoading)
            })

        // Reapplies all three chip colors to every chip, because each color is read from the theme
        // supplier only when it is applied.
        themeColorsLiveData.observe(getViewLifecycleOwner(), Observer { colors: ThemeColors? ->
            val chipGroup = binding!!.chipGroup

            for (i in 0..<chipGroup.childCount) {
                val child = chipGroup.getChildAt(i)
                if (child is Chip) {
                    applyChipTextColor(child)
                    applyChipStrokeColor(child)
                    applyChipBackgroundColor(child)
                }
            }
        })
    }

    /**
     * Sets up the recycler view and endless scrolling listener
     */
    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.setLayoutManager(layoutManager)
        binding!!.recyclerView.setAdapter(searchResultsAdapter)

        // The listener calls onLoadMore on this fragment when scrolling nears the end of the list.
        scrollListener = EndlessRecyclerScrollListener(layoutManager, this)
        binding!!.recyclerView.addOnScrollListener(scrollListener!!)
    }

    /**
     * Tracks the tap with an empty string in place of a missing query or search type, then shows
     * the sources bottom sheet in the child fragment manager.
     */
    override fun onSourcesReceived(sources: Sources) {
        val sourceAttributes: MutableMap<String, String?> = LinkedHashMap()
        sourceAttributes[ScopeKey.SEARCH_QUERY.key] =
            viewModel!!.currentQuery?.globalSearchTerm ?: ""
        sourceAttributes[ScopeKey.SEARCH_TYPE.key] = viewModel!!.searchType ?: ""

        appseeAnalyticsTracker.get()
            ?.trackEvent(Event.GENIUS_RESULT_SOURCES_TAPPED.key, sourceAttributes)

        SourceButtonsSheet.newInstance(sources).show(getChildFragmentManager(), "SourcesBottomFragment")
    }

    /**
     * Analytics fire only when the analytics components, the search term and the context
     * application id are all present. View model tracking also requires a non-null item. After
     * tracking, only ListTemplateItems go further: an item with an action model goes to
     * handleAction, and any other item goes to the navigation handler.
     */
    override fun onItemSelected(
        item: SGVItem?,
        position: Int,
        isLanviToGeniusResult: Boolean
    ) {
        val components = viewModel!!.analyticsComponents

        if (components != null) {
            val query = components.searchTerm
            if (query != null) {
                val contextAppId = components.contextApplicationId
                if (contextAppId != null) {
                    analytics?.trackClick(
                        contextAppId,
                        searchSource,
                        query,
                        position,
                        item?.clickedSignal
                    )
                    if (item != null) {
                        viewModel!!.trackSearchResultClick(
                            position,
                            query,
                            item,
                            null,
                            isLanviToGeniusResult
                        )
                    }
                }
            }
        }

        if (item !is ListTemplateItem) {
            return
        }

        if (item.actionModel != null) {
            val actionModel = item.actionModel
            // Ignore item selection if LinkAction with empty URL.
            if (ActionType.LINK == actionModel.type && actionModel is LinkActionModel) {
                // Only an empty URL string stops the action. A null link or a null URL makes the
                // comparison false, so the action is still handled.
                if (actionModel.link?.url?.isEmpty() == true) {
                    return
                }
            }

            viewModel!!.handleAction(item.actionModel, null, null, null, null, null, null, null, false, null, null, false)
            return
        }

        globalSearchResultsNavigationHandler.handleListItem(getDestinationNavigator(), item)
    }

    /**
     * Tracks like onItemSelected but also passes the tapped action to the view model. The action
     * may be null, and it is forwarded to handleAction as is.
     */
    override fun onActionSelected(
        item: SGVItem?,
        action: ActionModel?,
        position: Int,
        isLanviToGeniusResult: Boolean
    ) {
        val components = viewModel!!.analyticsComponents

        if (components != null) {
            val query = components.searchTerm
            if (query != null) {
                val contextAppId = components.contextApplicationId
                if (contextAppId != null) {
                    analytics?.trackClick(
                        contextAppId,
                        searchSource,
                        query,
                        position,
                        item?.clickedSignal
                    )
                    if (item != null) {
                        viewModel!!.trackSearchResultClick(
                            position,
                            query,
                            item,
                            action,
                            isLanviToGeniusResult
                        )
                    }
                }
            }
        }

        // Ignore item selection if LinkAction with empty URL.
        if (ActionType.LINK == action?.type && action is LinkActionModel) {
            // Only an empty URL returns early. For example, a link action whose URL is an empty
            // string is dropped, while a null URL is still passed on.
            if (action.link?.url?.isEmpty() == true) {
                return
            }
        }

        // Ignore item selection if LinkAction with empty URL.
        if (ActionType.LINK == action?.type && action is LinkActionModel) {
            if (action.link?.url?.isEmpty() == true) {
                return
            }
        }

        viewModel!!.handleAction(action, null, null, null, null, null, null, null, false, null, null, false)
    }

    /**
     * Opens a see-all screen for the group using the current query term, query id and context
     * application id. A group without an id does nothing.
     */
    override fun onGroupSelected(sgvGroup: SGVGroup<ListTemplateItem>) {
        if (sgvGroup != null) {
            val groupId = sgvGroup.getId()
            if (groupId != null) {
                val screen: DestinationScreen = GlobalSearchSeeAllFragment.createDestination(
                    viewModel!!.currentQuery?.globalSearchTerm,
                    groupId,
                    viewModel!!.currentQuery?.globalSearchId,
                    sgvGroup.getTitle(),
                    viewModel!!.analyticsComponents?.contextApplicationId
                )

                val destinationNavigator =
                    getDestinationNavigator()
                destinationNavigator?.pushScreen(screen)
            }
        }
    }

    /**
     * Resets first so the new query's first result rebuilds all sections instead of merging into
     * the previous query's sections.
     */
    fun performSearch(globalSearchTerm: String, disableSpellCheck: Boolean) {
        resetSearch()
        viewModel!!.submitSearch(globalSearchTerm, disableSpellCheck)
    }

    /**
     * A checked chip is filled with the primary color, and an unchecked chip uses the background
     * color.
     */
    private fun applyChipBackgroundColor(chip: Chip) {
        val states = arrayOf<IntArray?>(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )
        val colors = intArrayOf(
            themeColors.get().primaryColor,
            themeColors.get().backgroundColor
        )
        chip.setChipBackgroundColor(ColorStateList(states, colors))
    }

    /**
     * The stroke uses the primary color in both states, so the outline never changes with
     * selection.
     */
    private fun applyChipStrokeColor(chip: Chip) {
        val states = arrayOf<IntArray?>(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )
        val colors = intArrayOf(
            themeColors.get().primaryColor,
            themeColors.get().primaryColor
        )
        chip.setChipStrokeColor(ColorStateList(states, colors))
    }

    private fun applyChipTextColor(chip: Chip) {
        val isChecked = chip.isChecked()
        val colors = themeColors.get()

        // A checked chip uses the background color, which contrasts with its primary fill, and an
        // unchecked chip uses the header text color. This reflects the checked state at call time
        // only, so it must be reapplied after each change.
        chip.setTextColor(if (isChecked) colors.backgroundColor else colors.screenHeaderTextColor)
    }

    companion object
}
