/*
 * Runs the global search screen's requests and turns each response into LiveData state for the UI,
 * with paging, UI rules, filter sources, polled genius results and analytics. A search starts in
 * initializeSearch, submitSearch or filterBySource: startSearch resets state and the query, then
 * fetchSearchResults requests on a background thread and applies UI rules on the main thread. The
 * response replaces or merges into currentTemplate, then updateFilters, publishResults and
 * maybeAutoLoadMore run, the last possibly calling loadNextPage for another fetch. publishResults
 * queues genius poll data and starts the poller, whose callbacks append results and finally run
 * checkEmptyState. registerActionManager and registerPopupsManager must be called before
 * getActionService.
 */
package com.zennetec.mobilesky.ui.search

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zennetec.mobilesky.repository.GlobalSearchRepository
import com.zennetec.mobilesky.utils.ActionHandler
import com.zennetec.mobilesky.utils.ActionHandlingComposition
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.analytics.AnalyticsManager
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.analytics.ElapsedTimer
import com.zennetec.sdk.rest.bodies.PollData
import com.zennetec.sdk.rest.models.GlobalSearchSource
import com.zennetec.sdk.rest.models.application.report.documents.ClickedSignal
import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.GlobalSearchResultsTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.SearchGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.search.GeniusResultsTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.search.TypoHandler
import com.zennetec.sdk.rest.models.sgv.ItemView
import com.zennetec.sdk.rules.UIRulesDocumentProcessor
import app.event.EventActionHandler
import app.globalsearch.GeniusResultsListener
import app.globalsearch.GeniusResultsPoller
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.res.OfflineModeManager
import app.debugdrawer.PerformanceTraceReporter
import app.action2.PopupManager
import app.trace.Trace2
import app.trace.TraceMetadataFactory
import java.util.LinkedList
import java.util.Queue
import javax.inject.Inject
import javax.inject.Provider

/**
 * Serves as the ActionHandler (through getCompositeDisposable and getActionService) and as the
 * poller's GeniusResultsListener. When analyticsTrackingHelper is null, refinement tracking is
 * skipped; when uiRulesRepository is null, responses pass through unchanged.
 */
class GlobalSearchViewModel @Inject constructor(
    private val globalSearchRepository: GlobalSearchRepository,
    private val appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>,
    private val stopwatchProvider: Provider<ElapsedTimer>,
    private val performanceTraceRepository: PerformanceTraceReporter,
    private val analyticsTrackingHelper: AnalyticsManager?,
    private val uiRulesRepository: UIRulesDocumentProcessor?,
    val offlineModeTracker: OfflineModeManager,
    private val eventsRepository: EventActionHandler,
    private val ioScheduler: Scheduler,
    private val mainScheduler: Scheduler,
    private val serviceNow: EnvironmentManager,
    private val geniusResultsPoller: GeniusResultsPoller
) : ViewModel(), ActionHandler, GeniusResultsListener {

    /**
     * Holds every search request subscription. After releaseResources disposes it, RxJava disposes
     * any disposable added later right away, so later fetches never deliver.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Filled by publishResults with the poll data of genius groups. This class only adds to it;
     * the same queue object is handed to the poller in startPolling.
     */
    private val pollDataQueue: Queue<PollData> = LinkedList()

    /**
     * Snapshot the UI renders; hasGeniusPollingData is true only when the publish that built it
     * also started polling.
     */
    data class SearchResultsState(
        val groupWrappers: List<GlobalSearchGroupWrapper>,
        val isGrouped: Boolean,
        val itemViews: List<ItemView>,
        val geniusResults: GeniusResultsTemplateModel?,
        var hasGeniusPollingData: Boolean
    )

    /**
     * Per-group display settings derived in publishResults from how many non-empty groups exist.
     */
    data class GlobalSearchGroupWrapper(
        val id: String?,
        val group: SearchGroup<ListTemplateItem>,
        val shouldHideTitle: Boolean,
        val numVisibleItems: Int,
        val isLoadingNextPage: Boolean
    )

    /**
     * LOADING is the start value and is set again by startSearch, NO_RESULTS comes from
     * showEmptyState, ERROR from a failed request, and the two SHOW values depend on whether more
     * than one group has items.
     */
    enum class SearchStatus {
        LOADING,
        NO_RESULTS,
        SHOW_GROUPED_RESULTS,
        SHOW_NON_GROUPED_RESULTS,
        ERROR
    }

    private val searchResultsLiveData = MutableLiveData<SearchResultsState>()
    val resultsLiveData: LiveData<SearchResultsState>
        get() = searchResultsLiveData
    private val searchStateLiveData = MutableLiveData(SearchStatus.LOADING)
    /**
     * searchState and searchStatus expose the same underlying LiveData.
     */
    val searchState: LiveData<SearchStatus> = searchStateLiveData
    val searchStatus: LiveData<SearchStatus>
        get() = searchStateLiveData

    private val sourcesLiveData = MutableLiveData<List<GlobalSearchSource>>()
    val sources: LiveData<List<GlobalSearchSource>>
        get() = sourcesLiveData

    /**
     * Starts true and is later set only by updateFilters, so it stays true when filters are
     * hidden.
     */
    private val hasMoreLiveData = MutableLiveData(true)
    val hasMore: LiveData<Boolean>
        get() = hasMoreLiveData
    private val typoHandlerLiveData = MutableLiveData<TypoHandler>()
    val typoHandler: LiveData<TypoHandler>
        get() = typoHandlerLiveData
    private val emptyStateLiveData = MutableLiveData<EmptyStateModel>()
    val emptyState: LiveData<EmptyStateModel>
        get() = emptyStateLiveData

    /**
     * Both lateinit fields must be registered before getActionService runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var actionManager: ActionManager
    lateinit var popupsManager: PopupManager

    /**
     * First-page responses replace this template; next-page responses are merged into it, so it
     * accumulates all loaded pages.
     */
    private var currentTemplate: GlobalSearchResultsTemplateModel? = null
    /**
     * Reassigned from currentTemplate in publishResults; onResultsReceived appends polled groups
     * and item views into this same object.
     */
    private var geniusResults: GeniusResultsTemplateModel? = null
    var geniusLiveData = MutableLiveData<GeniusResultsTemplateModel>()
    var pollingLiveData = MutableLiveData<Boolean>()
    /**
     * Stops publishResults from starting a second poll; only stopGeniusPolling sets it back to
     * false.
     */
    private var isPolling = false
    /**
     * Every assignment, including the copies made for paging and filter updates, rebuilds
     * analyticsComponents from the new term and the current storeAppId.
     */
    var currentQuery: GlobalSearchResultsQuery? = null
        set(value) {
            field = value
            analyticsComponents = SearchAnalyticsComponents(value?.globalSearchTerm, storeAppId)
        }
    private var searchId: String? = null
    var searchType: String? = null
        private set
    private var storeAppId: String? = null
    var analyticsComponents: SearchAnalyticsComponents? = null
        private set
    /**
     * Makes initializeSearch run once per ViewModel instance.
     */
    private var initialized = false
    private var shouldHideFilters = false
    /**
     * True when the caller supplied the source list; updateFilters then keeps that list instead of
     * taking the template's filters.
     */
    private var hasAllSources = false

    val selectedGlobalSearchSourceId: String?
        get() = currentQuery?.selectedGlobalSearchSource

    /**
     * Sets up the search query once and fetches the first results.
     */
    fun initializeSearch(
        globalSearchTerm: String?,
        globalSearchSourceId: String?,
        allGlobalSearchSources: List<GlobalSearchSource>?,
        globalSearchId: String?,
        globalSearchStoreAppId: String?,
        shouldHideFilters: Boolean,
        serverSearchType: String?,
        globalSearchAppConfigId: String?
    ) {
        // Later calls return at once without refetching, so the first call's arguments stay in
        // effect.
        if (initialized) { return }
        currentQuery = GlobalSearchResultsQuery(
            globalSearchTerm = globalSearchTerm,
            selectedGlobalSearchSource = globalSearchSourceId,
            allGlobalSearchSources = allGlobalSearchSources,
            globalSearchId = globalSearchId,
            pagingToken = null,
            globalSearchAppConfigId = globalSearchAppConfigId
        )
        // Only a non-null list counts; an empty list still sets this to true.
        hasAllSources = allGlobalSearchSources != null
        storeAppId = globalSearchStoreAppId
        searchId = globalSearchId
        this.shouldHideFilters = shouldHideFilters
        searchType = serverSearchType
        appseeAnalyticsTracker.get().setSearchType(serverSearchType)
        // The fetch is asynchronous; initialized is set right after the request is started, before
        // results arrive.
        fetchSearchResults()
        initialized = true
    }

    /**
     * Mutates the caller's map by adding SEARCH_TYPE when searchType is set, then forwards it to
     * the tracker.
     */
    fun trackEvent(eventName: String, propertyMap: MutableMap<String, Any?>) {
        searchType?.let { type ->
            propertyMap.put(AppseeAnalyticsTracker.EventProperty.SEARCH_TYPE.value, type)
        }
        appseeAnalyticsTracker.get()?.trackEvent(eventName, propertyMap)
    }

    /**
     * Resets visible state and the query but does not fetch; callers call fetchSearchResults
     * afterwards. If currentQuery is null it stays null, and the later fetch returns early.
     */
    fun startSearch(globalSearchTerm: String?, globalSearchSourceId: String?, disableSpellCheck: Boolean) {
        searchStateLiveData.value = SearchStatus.LOADING
        searchResultsLiveData.value = null
        currentTemplate = null
        geniusResults = null
        geniusLiveData.value = null
        currentQuery = currentQuery?.copy(
            pagingToken = null, // new search means we clear the previous paging token
            globalSearchTerm = globalSearchTerm,
            selectedGlobalSearchSource = globalSearchSourceId,
            disableSpellCheck = disableSpellCheck
        )
        // Stopping the poller also clears isPolling, so the next publishResults can start polling
        // for the new query.
        stopGeniusPolling()
    }

    fun clearGeniusResults() {
        geniusResults = null
        geniusLiveData.value = null
        stopGeniusPolling()
    }

    /**
     * Keeps the current term, switches the source and turns spell check back on. Refinement is
     * tracked only when both storeAppId and analyticsTrackingHelper are non-null.
     */
    fun filterBySource(globalSearchSourceId: String?) {
        val globalSearchTerm = currentQuery?.globalSearchTerm
        startSearch(globalSearchTerm, globalSearchSourceId, false)
        storeAppId?.let { appId ->
            analyticsTrackingHelper?.trackSearchRefined(appId, searchId, globalSearchTerm)
        }
        typoHandlerLiveData.value = null
        fetchSearchResults()
    }

    /**
     * Passing a null source makes the next fetch cover all groups again.
     */
    fun submitSearch(globalSearchQueryTerm: String, disableSpellCheck: Boolean) {
        startSearch(globalSearchQueryTerm, null, disableSpellCheck)
        emptyStateLiveData.postValue(null)
        fetchSearchResults()
    }

    fun setCurrentTemplate(model: GlobalSearchResultsTemplateModel?) {
        currentTemplate = model
    }

    /**
     * Builds and sends one request from currentQuery, then updates templates and LiveData on the
     * main thread when the response arrives.
     */
    fun fetchSearchResults() {
        // The query is captured once, so the merge-or-replace decision in the callback uses the
        // paging token this request was sent with, even if currentQuery changes meanwhile.
        var tempCurrentQuery = currentQuery ?: return

        if (tempCurrentQuery.pagingToken != null) {
            // paging to the next page, so populate the current results
            publishResults(isLoadingNextPage = true)
        }

        // If user has filtered on a group, only fetch data for that group.
        // If not, fetch data for all groups.
        val groupIds = tempCurrentQuery.selectedGlobalSearchSource?.let { setOf(it) }
            ?: tempCurrentQuery.allGlobalSearchSources?.map { it.id }

        val globalSearchTerm = tempCurrentQuery.globalSearchTerm
        val globalSearchId = tempCurrentQuery.globalSearchId
        val pagingToken = tempCurrentQuery.pagingToken
        val disableSpellCheck = tempCurrentQuery.disableSpellCheck
        val appConfigId = tempCurrentQuery.globalSearchAppConfigId

        // Without a term and an id there is no request; the template is cleared but no status is
        // published, so the status stays as startSearch left it.
        if (globalSearchTerm != null && globalSearchId != null) {
            // A fresh timer per request, so overlapping requests don't share timing.
            val requestSearchTemplateTimer = stopwatchProvider.get()

            // Subscribes on the io scheduler and observes on the main thread before flatMap, so
            // applyRules and the subscriber run on the main thread and can set LiveData values
            // directly.
            val disposable = globalSearchRepository.searchGlobalResults(
                globalSearchTerm,
                globalSearchId,
                groupIds,
                pagingToken,
                disableSpellCheck,
                appConfigId
            )
                .subscribeOn(Schedulers.io())

                // Track the time it takes to make the global search request.
                .doOnSubscribe {
                    // The start event and timer start depend on the tracker provider yielding
                    // non-null, but the response event below is sent in either case.
                    if (appseeAnalyticsTracker.get() != null) {
                        sendSearchStartEvent(globalSearchTerm)
                        // Start measuring the time it takes for the global search request.
                        requestSearchTemplateTimer.start()
                    }

                    // First pages and next pages are traced separately; traceCompletionOf picks
                    // the matching completion trace.
                    if (pagingToken == null) {
                        performanceTraceRepository.sendTraceMetadata(TraceMetadataFactory.bundleForQuery(globalSearchTerm))
                    } else {
                        performanceTraceRepository.sendTraceMetadata(TraceMetadataFactory.bundleForNextPageSearch(globalSearchTerm))
                    }
                }
                .doOnSuccess {
                    // The request completed, send the search complete event with the response time.
                    sendSearchResponseEvent(requestSearchTemplateTimer)
                }
                .doOnError {
                    // The response time is tracked for failed requests too.
                    sendSearchResponseEvent(requestSearchTemplateTimer)
                }
                .doFinally {
                    // doFinally runs after success, error or disposal, so the completion trace is
                    // sent in every case.
                    traceCompletionOf(pagingToken)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { results ->
                    applyRules(results)
                }
                .subscribe({ results ->
                    timber.log.Timber.v("Global search suggestion globalSearchTerm success. Query: %s", globalSearchTerm)

                    // A paged request merges into the existing template; a first-page request
                    // replaces it.
                    if (tempCurrentQuery.pagingToken != null) {
                        mergeTemplate(results)
                    } else {
                        setCurrentTemplate(results)
                    }

                    // Must run after currentTemplate is updated, because it reads the template's
                    // filters and emptiness.
                    updateFilters()

                    publishResults(isLoadingNextPage = false)

                    // Runs after publishing; it may call loadNextPage and start another fetch.
                    maybeAutoLoadMore(results)
                }, { error ->
                    timber.log.Timber.e(error)
                    // Only the status changes; the last published results and template are left as
                    // they were.
                    searchStateLiveData.value = SearchStatus.ERROR
                })

            getCompositeDisposable().add(disposable)
        } else {
            setCurrentTemplate(null)
            timber.log.Timber.e("Missing required parameters in global search API request.")
        }
    }

    /**
     * Chooses the completion trace from the same paging token that chose the start metadata.
     */
    private fun traceCompletionOf(pagingToken: String?) {
        if (pagingToken == null) {
            performanceTraceRepository.sendPerformanceTrace(Trace2.LoadSearchSuggestionTrace)
        } else {
            performanceTraceRepository.sendPerformanceTrace(Trace2.ShowNextPageSearchResultsTrace)
        }
    }

    /**
     * Derives the UI state from currentTemplate, queues genius poll data, starts polling if idle,
     * and falls back to the empty state when nothing is displayable.
     */
    fun publishResults(isLoadingNextPage: Boolean) {
        val currentTemplateValue = currentTemplate
        if (currentTemplateValue == null) {
            showEmptyState()
            return
        }

        val groupsValue = currentTemplateValue.groups
        // True when groups are null or every group has no items; e.g. two groups with 0 items each
        // give true.
        val groupsAreEmpty = groupsValue?.any { group -> group.items.isNotEmpty() }?.not() ?: true
        val cardViewsValue = currentTemplateValue.itemViews

        val newGeniusResults = currentTemplateValue.geniusResults
        // A genius group with no items but pending poll data counts as non-empty, since polling
        // may still fill it.
        val newGeniusResultsAreEmpty = newGeniusResults?.groups
            ?.any { g -> !(g.items.isEmpty() && g.getPollData() == null) }?.not() ?: true

        // Set before the empty check, so even an empty publish replaces the genius object that
        // polls append to.
        geniusResults = currentTemplateValue.geniusResults

        // The empty state needs both parts empty: missing or empty primary results alone fall
        // through when genius results have items or poll data.
        if (groupsValue == null || cardViewsValue == null || groupsAreEmpty) {
            if (newGeniusResults?.groups.isNullOrEmpty() || newGeniusResultsAreEmpty) {
                // No results for either filter or search term
                showEmptyState()
                return
            }
        }

        // Every genius group that reports poll data is queued, once per call of this method.
        if (newGeniusResults != null) {
            for (group in newGeniusResults.groups) {
                // If we need to poll for a group, add the poll data to the queue
                group.getPollData()?.let { d ->
                    pollDataQueue.add(d)
                }
            }
        }

        // Set only when this call started the poller; data queued while polling is already active
        // just stays in the shared queue.
        var startedGeniusPolling = false

        // Read from the queue and start polling if not already active
        if (pollDataQueue.isNotEmpty() && !isPolling) {
            startPolling()
            startedGeniusPolling = true
        }

        // Filter out any groups with an empty item list and wrap the rest
        val groups = groupsValue?.filter { !it.items.isNullOrEmpty() }
            ?.let { ArrayList(it) }
        // isGrouped needs at least two groups that have items.
        val hasMoreThanOneNonEmptyGroup = (groups?.size ?: 0) > 1

        val groupWrappers = ArrayList<GlobalSearchGroupWrapper>()
        groups?.forEach { group ->
            val shouldHideTitle: Boolean
            val numVisibleItems: Int
            // Example: one non-empty group of 12 shows no title and all 12 items; groups of 5 and
            // 2 show titles with 3 and 2 visible items.
            if (groups.size == 1) {
                shouldHideTitle = true
                numVisibleItems = group.items.size
            } else {
                shouldHideTitle = false
                numVisibleItems = if (group.items.size > 3) 3 else group.items.size
            }

            groupWrappers.add(GlobalSearchGroupWrapper(group.getId(), group.clone(), shouldHideTitle, numVisibleItems, isLoadingNextPage))
        }

        // Reached when no group has items (or groups are null) and genius results are absent.
        if (groupWrappers.isEmpty() && newGeniusResults == null) {
            showEmptyState()
            return
        }

        val resultsState = SearchResultsState(
            groupWrappers = groupWrappers,
            isGrouped = hasMoreThanOneNonEmptyGroup,
            itemViews = cardViewsValue ?: emptyList(),
            geniusResults = newGeniusResults,
            hasGeniusPollingData = startedGeniusPolling
        )
        searchResultsLiveData.value = resultsState
        // The status is set after the results value, so an observer of the status can read the new
        // results.
        searchStateLiveData.value =
            if (resultsState.isGrouped) {
                SearchStatus.SHOW_GROUPED_RESULTS
            } else {
                SearchStatus.SHOW_NON_GROUPED_RESULTS
            }

        // The typo suggestion is published only on this non-empty path; showEmptyState clears it.
        typoHandlerLiveData.value = currentTemplateValue.typoHandler
    }

    /**
     * The empty-state model is posted, so it reaches observers after the values set directly here.
     */
    private fun showEmptyState() {
        searchResultsLiveData.value = null
        searchStateLiveData.value = SearchStatus.NO_RESULTS
        typoHandlerLiveData.value = null
        emptyStateLiveData.postValue(currentTemplate?.emptyState)
    }

    /**
     * Automatically loads the next page of results.
     *
     * limits for auto-load more:
     * the response must have >= 1 and <= 10 items
     * the result set to build the list must have < 20 items
     */
    private fun maybeAutoLoadMore(newTemplate: GlobalSearchResultsTemplateModel?) {
        // Only the first group is counted. Example: a first page of 8 items gives new 8 and
        // current 8, so the next page loads; a page of 12, or a current list of 20, stops it.
        val newListSize = newTemplate?.groups?.firstOrNull()?.items?.size ?: 0
        val currentListSize = currentTemplate?.groups?.firstOrNull()?.items?.size ?: 0
        if (newListSize in 1..10 && currentListSize < 20) {
            loadNextPage()
        }
    }

    /**
     * Sends item views and groups through the rules processor and writes the returned groups back
     * into the same template object.
     */
    private fun applyRules(newSearchResultsTemplate: GlobalSearchResultsTemplateModel): Single<GlobalSearchResultsTemplateModel> {
        if (uiRulesRepository == null) {
            return Single.just(newSearchResultsTemplate)
        }

        // Rules can apply to either group or top level cardViews, so we might need to pass either.
        // As a workaround, pass the current list of cardViews only if there are no new top-level ones.
        val newRuleTemplate = newSearchResultsTemplate.itemViews.takeIf {
            // Example: a response with no item views while the current template has 4 gives the
            // rules those 4; a response with 2 gives them its own 2.
            it != null && it.isNotEmpty()
        } ?: currentTemplate?.itemViews ?: emptyList()

        return uiRulesRepository.loadSearchGroups(
            newRuleTemplate,
            newSearchResultsTemplate.groups
        ).map { listGroups ->
            newSearchResultsTemplate.apply { groups = listGroups }
        }
    }

    /**
     * Stores the next page token on the first of the existing groups.
     */
    private fun setNextPageToken(existingGroups: List<SearchGroup<ListTemplateItem>>, nextPageToken: String) {
        // With no existing groups the token is dropped.
        val groupWithToken = existingGroups.firstOrNull()

        groupWithToken?.apply {
            setNextPageToken(nextPageToken)
        }
    }

    /**
     * Adds the paginated result from [newTemplate] to the existing list in the [currentTemplate].
     */
    private fun mergeTemplate(newTemplate: GlobalSearchResultsTemplateModel?) {
        // A merge needs both a response with groups and an existing template; otherwise nothing
        // changes.
        val newGroups = newTemplate?.groups ?: return
        val bareBoneTemplate = currentTemplate ?: return

        // The token is read from the first new group and stored on the first existing group, where
        // loadNextPage looks for it. If the new page has no token the old one stays, and
        // loadNextPage then finds it equal to the query's token and stops.
        newGroups.firstOrNull()
            ?.getNextPageToken()
            ?.let {
                setNextPageToken(bareBoneTemplate.groups, it)
            }

        bareBoneTemplate.mergeItems(newTemplate.groups)
    }

    /**
     * Loads the next page of results using the value of the next page token.
     */
    fun loadNextPage() {
        // Paging only happens when exactly one group has items; with several or none the method
        // returns.
        val cardGroups = currentTemplate?.groups?.filter {
            !it.items.isNullOrEmpty()
        } ?: return

        if (cardGroups.size != 1) {
            return
        }

        val onlyGroup = cardGroups.firstOrNull() ?: return

        when {
            // A group marked last ends paging.
            onlyGroup.isLast() -> return
            // Equal tokens mean that page was already requested. Example: query token p2 and group
            // token p2 do nothing; group token p3 copies p3 into the query and fetches.
            currentQuery?.pagingToken != onlyGroup.getNextPageToken() -> {
                val nextPage = currentQuery?.copy(pagingToken = onlyGroup.getNextPageToken())
                currentQuery = nextPage
                fetchSearchResults()
            }
        }
    }

    private fun stopGeniusPolling() {
        geniusResultsPoller.stopPolling()
        isPolling = false
    }

    /**
     * Stops polling, clears results and disposes every request; onCleared calls it.
     */
    fun releaseResources() {
        stopGeniusPolling()
        searchResultsLiveData.value = null
        geniusResults = null
        getCompositeDisposable().dispose()
    }

    override fun onCleared() {
        releaseResources()
    }

    override fun getCompositeDisposable(): CompositeDisposable {
        return compositeDisposable
    }

    /**
     * Builds a new composition on each call from the registered managers and injected services.
     */
    override fun getActionService(): ActionHandlingComposition {
        return ActionHandlingComposition(
            actionManager,
            eventsRepository,
            popupsManager,
            ioScheduler,
            mainScheduler,
            offlineModeTracker,
            serviceNow
        )
    }

    /**
     * Hands the shared queue to the poller with this ViewModel as its listener and posts true to
     * pollingLiveData.
     */
    fun startPolling() {
        isPolling = true
        geniusResultsPoller.startPolling(pollDataQueue, this)
        pollingLiveData.postValue(true)
    }

    /**
     * Posts false to pollingLiveData but leaves isPolling unchanged; only stopGeniusPolling resets
     * it.
     */
    override fun onAllPollsFinished() {
        pollingLiveData.postValue(false)
        checkEmptyState()
    }

    /**
     * Appends polled groups and item views into geniusResults and posts the whole object. When
     * geniusResults is null nothing is appended and null is posted.
     */
    override fun onResultsReceived(geniusResultsTemplateModel: GeniusResultsTemplateModel?) {
        if (geniusResultsTemplateModel == null) return

        // Creates the lists first so the addAll calls below have somewhere to add.
        geniusResults?.let { if (it.itemViews == null) it.itemViews = ArrayList() }
        geniusResults?.let { if (it.groups == null) it.groups = ArrayList() }

        val newCardViews = geniusResultsTemplateModel.itemViews
        newCardViews?.let {
            geniusResults?.itemViews?.addAll(it)
        }

        geniusResultsTemplateModel.groups?.let { newGroups ->
            geniusResults?.groups?.addAll(newGroups)
        }

        geniusLiveData.postValue(geniusResults)
    }

    /**
     * Shows the empty state when neither the genius results nor the published results
     * contain a non-empty group together with item views.
     */
    fun checkEmptyState() {
        // Shows the empty state unless the genius results or the published results have at least
        // one group with items and also a non-empty item view list.
        val serverGroups = geniusResults?.groups
        val serverCards = geniusResults?.itemViews
        val polledGroups = resultsLiveData.value?.groupWrappers

        var serverGroupsEmpty = serverGroups?.any { g -> g.items.isNotEmpty() }?.not() ?: true
        var polledGroupsEmpty = polledGroups?.any { g -> g.group.items.isNotEmpty() }?.not() ?: true
        val polledCards = resultsLiveData.value?.itemViews

        // Example: genius groups with items but no item views, and no published results, fail both
        // checks and show the empty state.
        if (!((geniusResults != null && serverGroups?.isNotEmpty() == true && !serverGroupsEmpty)
                && (serverCards?.isNotEmpty() == true))
            && !((resultsLiveData.value != null && polledGroups?.isNotEmpty() == true && !polledGroupsEmpty)
                && (polledCards?.isNotEmpty() == true))
        ) {
            // Posted to the main looper because showEmptyState sets LiveData values directly,
            // which has to happen on the main thread.
            Handler(Looper.getMainLooper()).post {
                showEmptyState()
            }
        }
    }

    /**
     * Sends the analytics event for a clicked search result or genius result.
     */
    fun trackSearchResultClick(
        position: Int,
        searchTerm: String,
        item: SGVItem,
        actionModel: ActionModel?,
        isLanviToGeniusResult: Boolean
    ) {
        // Clicks without a clicked signal are not tracked; missing signal fields become empty
        // strings.
        val clickedSignal: ClickedSignal = item.clickedSignal ?: return
        val sysId = clickedSignal.sysId ?: ""
        val description = clickedSignal.description ?: ""
        val table = clickedSignal.table ?: ""
        val signalEvent = clickedSignal.signalEvent ?: ""

        // Only these two signal event values send an event; any other value is ignored.
        if (signalEvent == "SEARCH_RESULT_EVENT") {
            trackEvent(
                AppseeAnalyticsTracker.EventName.SEARCH_RESULT_CLICK.value,
                mutableMapOf<String, Any?>(
                    AppseeAnalyticsTracker.EventProperty.CLICK_POSITION.value to position,
                    AppseeAnalyticsTracker.EventProperty.DOCUMENT_ID.value to sysId,
                    AppseeAnalyticsTracker.EventProperty.DOCUMENT_TITLE.value to description,
                    AppseeAnalyticsTracker.EventProperty.DATA_SOURCE_NAME.value to table,
                    AppseeAnalyticsTracker.EventProperty.SEARCH_QUERY.value to searchTerm,
                    AppseeAnalyticsTracker.EventProperty.NOW_ASSIST.value to isLanviToGeniusResult
                )
            )
        } else if (signalEvent == "GENIUS_RESULT_EVENT") {
            val cardType = clickedSignal.cardType ?: ""
            // The label comes from the first button whose action model equals the clicked one;
            // with no match it is empty.
            val matchingButtons = item.buttons.filter { it.actionModel == actionModel }
            val clickedActionLabel = if (matchingButtons.isNotEmpty()) matchingButtons[0].title ?: "" else ""
            trackEvent(
                AppseeAnalyticsTracker.EventName.GENIUS_RESULT_CLICK.value,
                mutableMapOf<String, Any?>(
                    AppseeAnalyticsTracker.EventProperty.GENIUS_TYPE.value to cardType,
                    AppseeAnalyticsTracker.EventProperty.GENIUS_RESULT_DOCUMENT_ID.value to sysId,
                    AppseeAnalyticsTracker.EventProperty.GENIUS_RESULT_TITLE.value to description,
                    AppseeAnalyticsTracker.EventProperty.SEARCH_QUERY.value to searchTerm,
                    AppseeAnalyticsTracker.EventProperty.CLICKED_ACTION_LABEL.value to clickedActionLabel,
                    AppseeAnalyticsTracker.EventProperty.NOW_ASSIST.value to isLanviToGeniusResult
                )
            )
        }
    }

    /**
     * Sends the search start event with the query; trackEvent adds the search type.
     */
    private fun sendSearchStartEvent(searchTerm: String) {
        val props = mutableMapOf<String, Any?>(
            AppseeAnalyticsTracker.EventProperty.SEARCH_QUERY.value to searchTerm
        )
        trackEvent(AppseeAnalyticsTracker.EventName.SEARCH_START.value, props)
    }

    // Called after a global search request completes, regardless of the success.
    private fun sendSearchResponseEvent(requestSearchTemplateTimer: ElapsedTimer) {
        // Read when the request succeeds or fails, so the time covers the whole request either
        // way.
        val responseTime = requestSearchTemplateTimer.getElapsedMillis()

        timber.log.Timber.d("Search network call took %dms", responseTime)

        // The response time is sent as a string.
        val props = mutableMapOf<String, Any?>(
            AppseeAnalyticsTracker.EventProperty.RESPONSE_TIME.value to "$responseTime"
        )
        trackEvent(AppseeAnalyticsTracker.EventName.SEARCH_COMPLETE.value, props)
    }

    // Updates the available filter sources and whether the filters should be shown.
    private fun updateFilters() {
        // With hidden filters, neither sources nor hasMore change.
        if (shouldHideFilters) return
        val templateSources = currentTemplate?.filters
        var success = false
        // Without caller-supplied sources, the template's filters become the query's source list,
        // and success needs more than one. Example: filters [a] give false; [a, b] give true.
        if (!hasAllSources && templateSources != null) {
            currentQuery = currentQuery?.copy(allGlobalSearchSources = templateSources)
            if (templateSources.size > 1) {
                success = true
            }
        } else {
            // Caller-supplied sources, or a template with no filters, count as success here.
            success = true
        }
        // Sources are posted only while the LiveData has no value, so later responses don't
        // replace the first list.
        if (sourcesLiveData.value == null) {
            sourcesLiveData.postValue(currentQuery?.allGlobalSearchSources)
        }
        val isSourceSelected = currentQuery?.selectedGlobalSearchSource != null
        val isTemplateEmpty = currentTemplate?.isEmpty() ?: true
        // Success also needs a selected source or a non-empty template; an empty, unfiltered
        // response gives false.
        success = (isSourceSelected || !isTemplateEmpty) && success

        hasMoreLiveData.postValue(success)
    }

    /**
     * Must be called before getActionService.
     */
    fun registerActionManager(actionManager: ActionManager) {
        this.actionManager = actionManager
    }

    /**
     * Must be called before getActionService.
     */
    fun registerPopupsManager(popupsManager: PopupManager) {
        this.popupsManager = popupsManager
    }

    /**
     * Internal data hold for a search query
     */
    data class GlobalSearchResultsQuery(
        val globalSearchTerm: String?,
        val selectedGlobalSearchSource: String?,
        val allGlobalSearchSources: List<GlobalSearchSource>?,
        val globalSearchId: String?,
        val pagingToken: String?,
        val globalSearchAppConfigId: String?,
        var disableSpellCheck: Boolean = false
    )

    /**
     * Rebuilt on every assignment to currentQuery; contextApplicationId is whatever storeAppId
     * held at that moment.
     */
    data class SearchAnalyticsComponents(
        val searchTerm: String?,
        val contextApplicationId: String?
    )
}
