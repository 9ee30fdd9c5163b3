package app.calendar

import agenda.AgendaItem
import app.calendar2.ViewMode
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import timber.log.Timber
import com.google.gson.JsonParser
import com.zennetec.mobilesky.repository.CalendarRepository
import com.zennetec.mobilesky.repository.ChartReportRepository
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.repository.DocumentUpdate
import com.zennetec.mobilesky.repository.EmptyStateRepository
import com.zennetec.mobilesky.repository.FavoritesRepository
import com.zennetec.mobilesky.repository.MainRepository
import com.zennetec.mobilesky.utils.LinkManager
import com.zennetec.mobilesky.utils.WbaCoordinator
import com.zennetec.sdk.ServiceNow
import com.zennetec.sdk.analytics.AnalyticsTracker
import com.zennetec.sdk.properties.ServerPropertiesRepository
import com.zennetec.sdk.rest.bodies.QueryParameters
import com.zennetec.sdk.rest.bodies.TimeSpanCondition
import com.zennetec.sdk.rest.bodies.endLocalDate
import com.zennetec.sdk.rest.bodies.startLocalDate
import com.zennetec.sdk.rest.models.application.report.documents.templates.RefreshedItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar2.Calendar2ListItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar2.CalendarV2TemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.sgv.ItemView
import com.zennetec.sdk.ui.layoutbehaviors.ExpandableLayoutBehavior
import com.zennetec.sdk.utils.ConnectivityHelper
import com.zennetec.sdk.utils.endOfDayMillis
import com.zennetec.sdk.utils.firstDayOf
import com.zennetec.sdk.utils.forEachDate
import com.zennetec.sdk.utils.isMonthWithin
import com.zennetec.sdk.utils.isTabletDevice
import com.zennetec.sdk.utils.startOfDayMillis
import core.CoroutineDispatchers
import com.zennetec.mobilesky.R
import core.Tracker
import crashreporting.reportNonFatal
import dates.toYearMonth
import documents.DocumentViewModel
import errors.ThrowableError
import events.EventsRepository
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listitems.Calendar2ListItemsManager
import offline.OfflineTransitionFeatureConditionHelper
import origins.RefreshOrigin
import performance.PerformanceTraceRepository
import ranges.FetchingRange
import app.refresh.ClientRefreshManager
import refresh.RefreshCurrentScreenOmissionAdmission
import requests.DocumentRequestUtils
import app.network2.RequestResult
import screen.ScreenEvent
import state.ValueStore
import app.model.ThemeColorsLiveData
import tracing.ApiName
import tracing.CalendarTraceType
import tracing.DocumentTraces
import tracing.TraceStart
import tracing.TraceType

class Calendar2ViewModel @javax.inject.Inject constructor(
    application: Application,
    documentRepository: DocumentRepository,
    mainRepository: MainRepository?,
    serviceNow: ServiceNow?,
    tracker: Tracker,
    linkManager: LinkManager?,
    serverPropertiesRepoProvider: javax.inject.Provider<ServerPropertiesRepository>?,
    chartReportRepository: ChartReportRepository?,
    favoritesRepository: FavoritesRepository?,
    appseeAnalyticsTracker: javax.inject.Provider<AnalyticsTracker>,
    emptyStateRepositoryProvider: javax.inject.Provider<EmptyStateRepository>?,
    documentRequestUtils: DocumentRequestUtils?,
    clientRefreshManager: ClientRefreshManager,
    refreshCurrentScreenOmissionAdmission: RefreshCurrentScreenOmissionAdmission,
    offlineTransitionFeatureConditionHelper: OfflineTransitionFeatureConditionHelper,

    private val calendarRepository: CalendarRepository,
    val themeColorsLiveData: ThemeColorsLiveData,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val performanceTraceRepository: PerformanceTraceRepository?,
    connectivityHelper: ConnectivityHelper,
    eventsRepository: EventsRepository,
    private val nowLocalDateProvider: javax.inject.Provider<LocalDate>,
    private val eventsFetchingRangeLogicFactory: EventsFetchingRangeLogic.Factory,
    calendar2ListItemsManagerFactory: Calendar2ListItemsManager.Factory,
    wbaCoordinator: WbaCoordinator
) : DocumentViewModel(
    application,
    documentRepository,
    mainRepository,
    serviceNow,
    tracker,
    linkManager,
    appseeAnalyticsTracker,
    chartReportRepository,
    favoritesRepository,
    serverPropertiesRepoProvider,
    documentRequestUtils,
    emptyStateRepositoryProvider,
    clientRefreshManager,
    refreshCurrentScreenOmissionAdmission,
    offlineTransitionFeatureConditionHelper,
    connectivityHelper,
    eventsRepository,
    wbaCoordinator
) {

    private val loadRangeDisposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    private lateinit var eventsFetchingRangeLogic: EventsFetchingRangeLogic

    // Months whose counters are currently being fetched
    val visibleMonthsCache = ValueStore<YearMonth, MutableSet<YearMonth>> { LinkedHashSet() }

    // Dates whose events are currently being fetched
    private val fetchedDates = mutableSetOf<LocalDate>()

    /* Data */
    val minDate: LocalDate = firstDayOf(nowLocalDateProvider.get().minusYears(3).toYearMonth())
    val maxDate: LocalDate =
        nowLocalDateProvider.get().plusYears(3).toYearMonth().atEndOfMonth()

    private val _calendarItemsLive = MutableLiveData<List<AgendaItem>>(emptyList())
    val calendarItemsLive: MutableLiveData<List<AgendaItem>> = _calendarItemsLive

    private val _selectedDateLive = MutableLiveData<LocalDate?>(nowLocalDateProvider.get())
    val selectedDateLive: LiveData<LocalDate?> = _selectedDateLive

    private val _focusedDateLive = MutableLiveData<LocalDate?>(nowLocalDateProvider.get())
    val focusedDateLive: LiveData<LocalDate?> = _focusedDateLive

    // triggered when calendar date is selected
    val dateSelectedSubject: PublishSubject<LocalDate> = PublishSubject.create()

    // calendarView scrolling subject. Pushes a new 'scroll to' date trigger for calendarView
    val focusSubject: PublishSubject<LocalDate> = PublishSubject.create()

    // errorSubject triggers every time there is an error response on any of the network calls ( pair of the api it's failed on and the throwable)
    val errorSubject = PublishSubject.create<Pair<ApiName, Throwable>>()

    // trigger every time there is a request for a specific range to be loaded
    val loadRangeSubject: PublishSubject<Pair<LocalDate, LocalDate>> = PublishSubject.create()

    /* View Type */
    val isTablet: Boolean = isTabletDevice(application)

    // Handles the agenda items and groups
    private val listItemsManager: Calendar2ListItemsManager =
        calendar2ListItemsManagerFactory.create(minDate, maxDate, isTablet, selectedDateLive)

    // daily counters shown by the calendar view
    private val _listItems = MutableLiveData(CountersState(listItemsManager.counters))
    val listItems: LiveData<CountersState> = _listItems

    // pushes the counters of the listItemsManager into listItems
    private val countersObserver = Observer<Map<LocalDate, Int>> {
        _listItems.value = CountersState(it)
    }

    // observe this for when the user picked a mode (week / month)
    private val _viewModeLive = MutableLiveData(ViewMode.WEEK)
    val viewModeLive: MutableLiveData<ViewMode> = _viewModeLive

    private val refreshObserver = Observer<RefreshedItem?> {
        Timber.d("Calendar V2: got RefreshedItem")
        // A refresh started by clientRefreshManager is not reset to today. Only pushed refreshes
        // are.
        if (!clientRefreshManager.isRefreshing()) {
            resetToToday()
        }
    }

    // on a document update without error or data, resets the selection to today
    private val wbaObserver = Observer<DocumentUpdate?> {
        // This resets only for a text-only update that has neither an error nor data.
        if (it != null && !it.text.isNullOrEmpty() && it.error == null && it.data == null) {
            resetToToday()
        }
    }

    // loading state of the counters request
    private val loadingState2 = MutableStateFlow(false)
    val loadingLive = MutableLiveData(false)

    // last Visible month on the ui, which will invoke loading counters for it
    private val _visibleMonthLive = MutableLiveData(selectedDateLive.value?.let { it.toYearMonth() })
    val visibleMonthLive = _visibleMonthLive

    init {

        /* Connect Data & Updates */

        // wire up the loading state so it refreshes the loading-live val
        loadingState2.onEach { loadingLive.value = it }.launchIn(viewModelScope)

        listItemsManager.items.onEach { _calendarItemsLive.value = it }.launchIn(viewModelScope)

        // init our counters cache
        viewModelScope.launch(coroutineDispatchers.computation) { listItemsManager.initCounters() }

        // observeForever is not tied to a lifecycle, so it is removed in onCleared.
        listItemsManager.countersLive.observeForever(countersObserver)

        // init our supported request for a given date-range
        initEventsFetchingRange()

        // Tells the base class that this model drives its own loading state.
        handlesOwnLoading = true

        // handles date-range-load requests, delayed by the repository's interval
        jx.c.a(
            loadRangeSubject
                .n(calendarRepository.loadRangeDebounceMillis(), TimeUnit.MILLISECONDS)
                .U(pw.b.e())
                .d0(
                    { (startDate, endDate) ->
                        loadMore(
                            startDate,
                            endDate
                        )
                    },
                    { Timber.e(it) }
                ),
            loadRangeDisposables
        )
    }

    private fun initEventsFetchingRange() {
        with(getApplication<Application>().resources) {
            val orientation = py.g.d(displayMetrics.heightPixels, displayMetrics.widthPixels)

            val monthlyHeight = getDimensionPixelSize(R.dimen.calendar_month_height)
            val dailyHeight = getDimensionPixelSize(R.dimen.calendar_day_height)
            val headerHeight = getDimensionPixelSize(R.dimen.calendar_header_height)

            eventsFetchingRangeLogic = eventsFetchingRangeLogicFactory.create(
                calendarRepository.fetchingRangeConfig(), orientation, monthlyHeight, dailyHeight, headerHeight,
                minDate, maxDate
            )
        }
    }

    /**
     * Loads the document for the given date range.
     */
    private fun load(startDate: LocalDate, endDate: LocalDate) {
        Timber.v("Calendar V2: load was called. startDate = $startDate | endDate = $endDate")

        queryParameters = QueryParameters(TimeSpanCondition(startDate, endDate))

        viewModelScope.launch(coroutineDispatchers.io) { reloadDocumentAll() }
    }

    /**
     * Loads counters around the pivot month ( previous, current and next )
     * Skips months that are already counted or currently loading, otherwise adds them to the cache and calls the BE for the counters
     */
    private suspend fun loadCountersAroundMonth(pivotMonth: YearMonth) {
        val monthsNotYetLoaded = HashSet<YearMonth>()

        // Covers the previous, pivot and next month. Example: pivot 2024-05 checks 2024-04,
        // 2024-05 and 2024-06.
        for (i in -1..1) {
            val month = pivotMonth.plusMonths(i.toLong())
            val isMonthWithinBounds =
                isMonthWithin(month, maxDate.toYearMonth(), minDate.toYearMonth())

            // A month counts as loaded when its 15th day has a counter, as isMonthCounted checks.
            if (
                !isMonthCounted(month) && // was not yet loaded
                !visibleMonthsCache.value.contains(month) && // is not currently loading
                isMonthWithinBounds // does not exceed bounds
            ) {
                monthsNotYetLoaded.add(month)
            }
        }

        if (monthsNotYetLoaded.isEmpty()) {
            return
        }

        // Months are added to visibleMonthsCache before the suspend call, so a second call for a
        // nearby pivot does not fetch them again.
        visibleMonthsCache.update { map -> map.addAll(monthsNotYetLoaded) }

        val firstMonth: YearMonth
        val lastMonth: YearMonth
        // The size of a non-empty set is never below 1, so the else branch always runs.
        if (monthsNotYetLoaded.size < 1) {
            if (monthsNotYetLoaded.first().isAfter(pivotMonth)) {
                firstMonth = monthsNotYetLoaded.first()
                lastMonth = firstMonth.plusMonths(0)
            } else {
                lastMonth = monthsNotYetLoaded.last()
                firstMonth = lastMonth.minusMonths(0)
            }
        } else {
            // HashSet iteration order is not chronological, so first() and last() are not
            // guaranteed to be the earliest and latest months.
            firstMonth = monthsNotYetLoaded.first()
            lastMonth = monthsNotYetLoaded.last()
        }

        // One request covers first..last month. If there is a gap, for example only the previous
        // and next months are missing, the pivot month in between is fetched again.
        val startDate = firstDayOf(firstMonth)
        val endDate = lastMonth.atEndOfMonth()

        fetchDailyCounters(startDate, endDate)
        // Runs after fetchDailyCounters, which catches its own exceptions, so months that failed
        // are also released and can be retried.
        visibleMonthsCache.update { map -> map.removeAll(monthsNotYetLoaded) }
    }

    fun resetToToday() {
        val today = nowLocalDateProvider.get()
        updateSelectedDate(today)
        focusSubject.onNext(today)
    }

    /**
     * Loads the counters around the month of the current date, then its events if needed
     */
    private suspend fun loadEventsAndCounters(isFirstLoad: Boolean, shouldLoadFavorite: Boolean) {
        val currentDay = currentDate()
        val currentMonth = currentDay.toYearMonth()

        loadCountersAroundMonth(currentMonth)
        loadEventsIfNeeded(isFirstLoad, currentDay, shouldLoadFavorite)
    }

    private fun loadEventsIfNeeded(
        isFirstLoad: Boolean,
        currentDay: LocalDate,
        shouldLoadFavorite: Boolean
    ) {
        val range = fetchingRangeFor(currentDay)

        Timber.i("Calendar V2: loadEventsIfNeeded was called | isFirstLoad? $isFirstLoad | shouldLoadFavorite? $shouldLoadFavorite | range = $range")

        // A null range means the counters for the month are missing. A range with a null start or
        // end means there is nothing to fetch.
        if (range != null) {
            val rangeStart = range.startDate
            val rangeEnd = range.endDate

            if (isFirstLoad) {
                // The first load goes through the whole document, which also sets groupIds. Later
                // loads go through the debounced group fetch.
                fetchDocument(shouldLoadFavorite, rangeStart, rangeEnd)
            } else if (listItemsManager.groupIds.isEmpty()) {
                // listItemsManager initial groupId is not yet set since reloadDocumentAll was yet to finish
                Timber.v("Calendar V2: loadEventsIfNeeded - can't load more - still waiting for load() response")
            } else if (rangeStart != null && rangeEnd != null) {
                requestRangeLoad(rangeStart, rangeEnd)
            } else {
                Timber.v("Calendar V2: loadEventsIfNeeded - All the events in that range are empty or already fetched. No need for a BE call")
            }
        } else {
            Timber.v("Calendar V2: loadEventsIfNeeded - missing counters for this month.")
            if (isFirstLoad) {
                // Even without counters, the first load still requests the document, for the
                // current date only, to get the template.
                fetchDocument(shouldLoadFavorite)
            }
        }
    }

    /**
     * Loads the favorite document for the given date range.
     */
    private fun loadFavorite(startDate: LocalDate, endDate: LocalDate) {
        Timber.v("Calendar V2: loadFavorite was called. startDate = $startDate | endDate = $endDate")
        queryParameters = QueryParameters(TimeSpanCondition(startDate, endDate))
        fetchFavorite(false)
    }

    /**
     * Loads the events of the first loading item found within the visible items.
     */
    fun onAgendaScrolledAndStopped(firstVisibleItemPos: Int) {
        val maxCount = eventsFetchingRangeLogic.visibleItemsCount()
        var position = firstVisibleItemPos
        var count = 0
        // Scans forward from the first visible item until about one screen's worth of item size
        // has been covered, then loads only the first loading item it finds.
        while (count < maxCount && position < listItemsManager.items.value.size) {
            val item = listItemsManager.items.value[position]
            if (item.isLoading) {
                viewModelScope.launch(coroutineDispatchers.main) {
                    loadEventsIfNeeded(false, item.date, false)
                }
                // Only one load request is made for each scroll stop.
                return
            }
            count += eventsFetchingRangeLogic.itemSize(item)
            position++
        }
    }

    private fun loadMore(startDate: LocalDate, endDate: LocalDate) {

        // A connection is required only when the app is not in offline mode. Offline mode is
        // allowed to go on without one.
        if (!offlineState.isOffline() && !connectivity.isConnected()) {
            noConnectionEvent.call()
            return
        }

        Timber.d("Calendar V2: loadMore was called. startDate = $startDate | endDate = $endDate")

        // If for some reason the calendar is loading more before the loadDocument has finished
        if (listItemsManager.groupIds.isEmpty()) {
            Timber.e("Calendar V2: loadMore - listItemsManager.groupIds isEmpty - RETURNING")
            return
        }

        // A range whose two ends are both already in flight is dropped whole, even if some middle
        // dates are not in flight.
        if (fetchedDates.contains(startDate) && fetchedDates.contains(endDate)) {
            Timber.v("Calendar V2: loadMore - this range is already being fetched - RETURNING")
            return
        }

        // trim the dates already being fetched from both ends of the range
        var tempStart = startDate
        var tempEnd = endDate
        var shouldContinue = fetchedDates.contains(startDate)
        var isEndAlreadyFetched = fetchedDates.contains(endDate)
        // Walks inward from both ends while the boundary dates are already being fetched. Example:
        // fetchedDates holds Mar 1 and Mar 2, and the range is Mar 1..Mar 5, so the loop ends with
        // Mar 3..Mar 5. The end side stops once it would pass tempStart.
        while (shouldContinue || (isEndAlreadyFetched && tempStart.isBefore(tempEnd))) {
            shouldContinue = shouldContinue && fetchedDates.contains(tempStart)
            if (shouldContinue) {
                tempStart = tempStart.plusDays(1)
            }
            isEndAlreadyFetched = isEndAlreadyFetched && fetchedDates.contains(tempEnd)
            if (isEndAlreadyFetched) {
                tempEnd = tempEnd.minusDays(1)
            }
        }
        // Marks the trimmed dates as in flight before the request, so overlapping debounced ranges
        // skip them. The dates are released in the finally-style block below, on success or
        // failure.
        forEachDate(tempStart, tempEnd) { fetchedDates.add(it) }

        queryParameters = QueryParameters(TimeSpanCondition(tempStart, tempEnd))

        val disposable = calendarRepository.fetchGroup(
            listItemsManager.groupIds[0],
            documentId,
            paramValuesList(),
            parameterData,
            queryParameters,
            documentContext,
            selectedParamValues,
            contextId
        )
            .R(ox.a_2.d())
            .o {
                // Runs on both success and error, so a failed range can be requested again later.
                forEachDate(tempStart, tempEnd) { fetchedDates.remove(it) }
            }
            .E { group: SGVGroup<Calendar2ListItem> -> listOf(group) }
            .w { groups: List<SGVGroup<Calendar2ListItem>> ->
                documentRepository.attachItemViews(itemViews, groups)
            }
            .E { group: List<SGVGroup<Calendar2ListItem>> -> group[0] }
            .s { group: SGVGroup<Calendar2ListItem> ->
                Timber.v("Calendar V2: Group was fetched from BE")
                val eventsOnly = ArrayList<Calendar2ListItem>()

                group.items.forEach { event ->
                    if (event.startDate != 0L && event.endDate != 0L) {
                        eventsOnly.add(event)
                    }
                }

                // The untrimmed startDate and endDate are passed here, while the request covered
                // only tempStart..tempEnd.
                listItemsManager.addEvents(eventsOnly, null, null, startDate, endDate)
            }
            .F(pw.b.e())
            .P(
                {
                },
                { throwable: Throwable ->
                    reportNonFatal(throwable)
                    // On failure the trimmed range is reported, so only the dates that were
                    // requested are marked as failed.
                    emitError(ApiName.Group, throwable, tempStart, tempEnd)
                }
            )
        jx.c.a(disposable, compositeDisposable)
    }

    private fun isMonthCounted(month: YearMonth) =
        listItemsManager.counters[month.atDay(15)] != null

    private fun emitError(apiName: ApiName, e: Throwable, fromDate: LocalDate, toDate: LocalDate) {
        errorSubject.onNext(
            Pair(
                apiName,
                e
            )
        )
        listItemsManager.onEventsFailed(fromDate, toDate)
    }

    private fun requestRangeLoad(startDateToLoad: LocalDate, endDateToLoad: LocalDate) {
        loadRangeSubject.onNext(
            Pair(
                startDateToLoad,
                endDateToLoad
            )
        )
    }

    private suspend fun fetchDailyCounters(fromDate: LocalDate, toDate: LocalDate) {
        Timber.d("Calendar V2: fetchDailyCounters was called. fromDate = $fromDate | toDate = $toDate")

        try {
            loadingState2.value = true

            // documentContext is parsed as JSON. A malformed string throws here and is handled as
            // a counters failure.
            val serverSideFilterJson = documentContext?.let { JsonParser.parseString(it) }

            val fetchedCounters = calendarRepository.fetchDailyCounters(
                documentId,
                serverSideFilterJson,
                paramValuesList(),
                parameterData,
                selectedParamValues,
                startOfDayMillis(fromDate),
                endOfDayMillis(toDate),
                contextId
            )

            listItemsManager.setCounters(fromDate, toDate, fetchedCounters)

            Timber.d("Calendar V2: fetchDailyCounters fromDate = $fromDate | toDate = $toDate is finished.")
            Timber.d("Calendar V2: fetchDailyCounters fetchedCounters = $fetchedCounters.")

        } catch (e: Exception) {
            errorSubject.onNext(
                Pair(
                    ApiName.Counts,
                    e
                )
            )
            listItemsManager.onCountersFailed(fromDate, toDate)
            Timber.e(
                e,
                "Calendar V2: fetchDailyCounters has failed. fromDate = $fromDate | toDate = $toDate"
            )
        }
        // This sits outside the try, so it also runs after a caught failure. Errors that are not
        // Exceptions skip it.
        loadingState2.value = false
    }

    private fun fetchDocument(
        shouldLoadFavorite: Boolean,
        _startDate: LocalDate? = null,
        _endDate: LocalDate? = null
    ) {

        if (_startDate == null || _endDate == null) {
            Timber.v("Calendar V2: fetchDocument: Calling load with current date, just to get the template title and other data")
        }

        val startDate = _startDate ?: currentDate()
        val endDate = _endDate ?: startDate

        if (shouldLoadFavorite) {
            loadFavorite(startDate, endDate)
        } else {
            load(startDate, endDate)
        }
    }

    override fun onRequestResult(requestResult: RequestResult?) {
        super.onRequestResult(requestResult)

        // the request has failed - update our states here as well
        if (requestResult != null && requestResult.isFailed()) {
            val error = requestResult.error

            // Wraps the cause in a new Throwable. If the error is not a ThrowableError, the cause
            // is null.
            val throwable = Throwable((error as? ThrowableError)?.throwable)

            // Only the range of the last query is marked as failed. With no time span, nothing is
            // reported to the list.
            queryParameters.timeSpanCondition?.let {
                emitError(
                    ApiName.Document,
                    throwable,
                    it.startLocalDate(),
                    it.endLocalDate()
                )
            }
        }
    }

    override fun onTemplateModelUpdated(templateModel: TemplateModel) {
        super.onTemplateModelUpdated(templateModel)

        viewModelScope.launch(coroutineDispatchers.computation) {
            val groupIds = ArrayList<String>()
            val events = ArrayList<Calendar2ListItem>()
            val calendarModel = templateModel as? CalendarV2TemplateModel
            if (calendarModel != null) {
                val itemViews = calendarModel.itemViews ?: ArrayList()
                calendarModel.groups?.forEach { group ->
                    groupIds.add(group.id ?: "no-group-id")
                    group.items.forEach { item ->
                        if (item.startDate != 0L && item.endDate != 0L) {
                            events.add(item)
                        }
                    }
                }
                setItems(events.toList())
                // Without a time span, the events are still set as items but are not added to
                // listItemsManager.
                queryParameters?.timeSpanCondition?.let { timeSpanCondition ->
                    listItemsManager.addEvents(
                        events,
                        itemViews,
                        groupIds,
                        timeSpanCondition.startLocalDate(),
                        timeSpanCondition.endLocalDate()
                    )
                }
                stopPerformanceTraces()
            }
        }

        // applyTemplateModel runs on the calling thread right away, while the event extraction
        // above is launched on the computation dispatcher, so the template is applied before the
        // events reach listItemsManager.
        applyTemplateModel(templateModel)
    }

    override fun createEmptyItems(): List<Calendar2ListItem> = arrayListOf()

    override fun isSupportedTemplate(template: TemplateModel): Boolean = template is CalendarV2TemplateModel

    override fun onScreenEvent(event: ScreenEvent) {
        super.onScreenEvent(event)

        if (event is ScreenEvent.Refresh) {
            // Only refreshes started by the user force the current day to be loaded again.
            refreshEntireDocument(
                event.origin is RefreshOrigin.User.PullToRefresh || event.origin is RefreshOrigin.User.RefreshButton
            )
        } else {
            refreshEntireDocument(false)
        }
    }

    fun initLoadable(
        documentId: String?,
        paramValues: List<ParamValue<*>>?,
        filterConditions: List<ParamValue<*>>?,
        parameterData: ParameterData?,
        requestContext: String?,
        favoriteId: String?
    ) {
        setFilterConditions(filterConditions)
        startPerformanceTraces()
        setupDocument(documentId, paramValues, parameterData, requestContext, screenSource, true, favoriteId)

        viewModelScope.launch(coroutineDispatchers.main) {
            loadEventsAndCounters(true, !TextUtils.isEmpty(favoriteId))
        }

        // The observer uses linkedDocumentId, while onCleared removes it using documentId.
        linkedDocumentId?.let {
            documentRepository.documentUpdates(it).observeForever(wbaObserver)
        }
    }

    fun observeRefreshedItem(id: String) {
        documentRepository.refreshedItem(id).observeForever(refreshObserver)
    }

    fun refreshEntireDocument(isCurrentDayMustBeLoaded: Boolean) {
        viewModelScope.launch(coroutineDispatchers.main) {
            // First clear everything that was loaded before
            withContext(coroutineDispatchers.io) { listItemsManager.clearItems() }
            listItemsManager.resetCounters()
            visibleMonthsCache.update { it.clear() }
            fetchedDates.clear()

            // Then make a load request
            val shouldLoadDocument = isCurrentDayMustBeLoaded || listItemsManager.groupIds.isEmpty()
            val shouldLoadFavorite =
                isCurrentDayMustBeLoaded && !TextUtils.isEmpty(favoriteId)
            loadEventsAndCounters(shouldLoadDocument, shouldLoadFavorite)
        }
    }

    private fun updateSelectedDate(newDate: LocalDate) {
        // Setting the same date again does nothing, so the observers are not triggered again.
        if (newDate != _selectedDateLive.value) {
            Timber.i("Calendar V2: updateSelectedDate was called. newDate = $newDate")
            _selectedDateLive.value = newDate
            // Only tablets need the list to react to a change of the selected date.
            if (isTablet) listItemsManager.onSelectedDateChanged()
        }
    }

    /**
     * Updates the month shown and loads the counters for it ( if not loaded before )
     */
    fun onDatePickerVisibleMonthChange(fullyVisibleMonth: YearMonth) {
        // Repeated reports of the same month do not start another counters load.
        if (_visibleMonthLive.value != fullyVisibleMonth) {
            _visibleMonthLive.value = fullyVisibleMonth

            viewModelScope.launch(coroutineDispatchers.main) {
                loadCountersAroundMonth(fullyVisibleMonth)
            }
        }
    }

    /**
     * Updates the calendar viewMode selected by the user
     */
    fun onExpansionStateChanged(expansionState: ExpandableLayoutBehavior.ExpansionState) {
        val isForMonth = when (expansionState) {
            ExpandableLayoutBehavior.ExpansionState.Expanded -> ViewMode.MONTH
            ExpandableLayoutBehavior.ExpansionState.Collapsed -> ViewMode.WEEK
        }

        if (isForMonth != _viewModeLive.value) {
            _viewModeLive.value = isForMonth
        }
    }

    /**
     * Selects the given date and loads its events if needed
     */
    fun onDateSelected(date: LocalDate) {
        updateSelectedDate(date)

        loadEventsIfNeeded(false, date, false)

        dateSelectedSubject.onNext(date)
    }

    override fun onFavoriteError(t: Throwable) {
        queryParameters.timeSpanCondition?.let {
            emitError(ApiName.Favorite, t, it.startLocalDate(), it.endLocalDate())
        }
    }

    fun trackQuickAction() {

        val appSeeAnalytics = analyticsTrackerProvider?.get() ?: return

        val dataMap = HashMap<String, Any?>()

        val screenName = screenName()

        if (screenName != null) {
            dataMap[AnalyticsTracker.Property.SCREEN_NAME_TRIGGER.key] = screenName
        }

        dataMap[AnalyticsTracker.Property.SCREEN_ID_TRIGGER.key] = documentId
        dataMap[AnalyticsTracker.Property.SCREEN_TYPE_TRIGGER.key] = AnalyticsTracker.ScreenType.CALENDAR.value
        dataMap[AnalyticsTracker.Property.OFFLINE_MODE.key] = offlineState.isOffline()

        appSeeAnalytics.ensureInitialized()
        appSeeAnalytics.trackEvent(AnalyticsTracker.Event.QUICK_ACTION_TAPPED.key, dataMap)
    }

    override fun shouldShowFilters(isServerFilter: Boolean): Boolean =
        currentTemplate()?.let { !it.hideFilters && filterModelList.isNotEmpty() } ?: false

    /**
     * Selects the date scrolled to and loads the counters around its month
     */
    fun onAgendaScrolling(date: LocalDate) {
        updateSelectedDate(date)
        viewModelScope.launch(coroutineDispatchers.main) {
            loadCountersAroundMonth(date.toYearMonth())
        }
    }

    override fun onParamValuesChanged(paramValues: List<ParamValue<*>>?) {
        super.onParamValuesChanged(paramValues)

        clearLoadedItems()

        selectedParamValues = paramValues

        refreshEntireDocument(false) // context changed, so we want to refresh all

        actionManager?.let {
            it.setParamValues(paramValues)
            // Throws when groupIds is still empty, because indexing [0] needs at least one group.
            it.setGroupId(listItemsManager.groupIds[0])
        }
    }

    private fun startPerformanceTraces() {
        performanceTraceRepository?.startTraces(
            listOf(
                DocumentTraces.documentTrace(traceName(), documentId),
                TraceStart(CalendarTraceType.EventsLoad)
            )
        )
    }

    private fun stopPerformanceTraces() {
        performanceTraceRepository?.let {
            it.stopTrace(TraceType.DocumentTrace)
            it.stopTrace(TraceType.ContentTrace)
            it.stopTrace(CalendarTraceType.EventsLoad)
        }
    }

    /**
     * Holds the focused calendar date.
     */
    fun setFocusedDate(focusedDate: LocalDate?) {
        _focusedDateLive.value = focusedDate
    }

    val firstDayOfWeek: DayOfWeek
        get() = calendarRepository.firstDayOfWeek()

    val itemViews: List<ItemView>
        get() = listItemsManager.itemViews

    /**
     * The selected date, or today when none is selected.
     */
    fun currentDate(): LocalDate = selectedDateLive.value ?: nowLocalDateProvider.get()

    fun hasEvents(date: LocalDate?): Boolean {
        if (date == null) return false
        // The non-null assertion relies on countersLive always holding a map, and a date with no
        // entry counts as 0.
        return (listItemsManager.countersLive.value!![date] ?: 0) > 0
    }

    companion object {}

    private fun fetchingRangeFor(selectedDate: LocalDate): FetchingRange? {
        return eventsFetchingRangeLogic.rangeFor(
            listItemsManager.counters,
            listItemsManager.loadedEvents,
            selectedDate
        )
    }

    override fun clearActions() {
        super.clearActions()
        actionManager?.setParamValues(null)
    }

    override fun onCleared() {
        // The debounced subscription is disposed of first, so no loadMore can run on a model that
        // is being cleared.
        loadRangeDisposables.dispose()
        documentId?.let {
            documentRepository.removeRefreshedItemObserver(it, refreshObserver)
            documentRepository.documentUpdates(it).removeObserver(wbaObserver)
        }
        listItemsManager.countersLive.removeObserver(countersObserver)
        super.onCleared()
    }
}
