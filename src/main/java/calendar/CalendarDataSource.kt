/*
 * Keeps per-day event sets and per-day event counts for a fixed date range, and turns them into a
 * flat list of calendar display items published through itemsFlow. onDailyCountersFetched,
 * onNewListItems and the two failure callbacks update the maps and the failed-date sets, then call
 * populateEventsMap to rebuild the whole list from a snapshot. eventsHashMap is guarded by mutex,
 * while counters are written through the Late holder's block. For a date, a null event set means
 * still loading and an empty set means loaded with no events.
 */
package calendar

import androidx.lifecycle.LiveData
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar2.Calendar2ListItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar2.EventType
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar2.endZonedDateTimeOffsetMultiDay
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar2.startZonedDateTime
import com.zennetec.sdk.rest.models.sgv.ItemView
import com.zennetec.sdk.utils.forEachDate
import com.zennetec.sdk.utils.isBetween
import app.calendar2.CalendarItem
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArraySet
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger
import maps.toSnapshot
import util.Late

class CalendarDataSource(
    private val firstDateOfCalendar: LocalDate,
    private val lastDateOfCalendar: LocalDate,
    private val accessibilityModeEnabled: Boolean,
    private val selectedDateLiveData: LiveData<LocalDate?>,
) {
    val groupIds = mutableListOf<String>()
    private val missingDailyCountersDateList = CopyOnWriteArraySet<LocalDate>()
    private val missingCalendarEventsDateList = CopyOnWriteArraySet<LocalDate>()
    val itemViews = mutableListOf<ItemView>()
    val itemsFlow: MutableStateFlow<List<CalendarItem>> = MutableStateFlow(listOf())
    /**
     * Keys sort by date, so the full list is built in ascending date order. Dates with no key
     * produce no items outside accessibility mode.
     */
    val eventsHashMap: TreeMap<LocalDate, LinkedHashSet<Calendar2ListItem>?> = TreeMap()
    /**
     * Lock for every read and write of eventsHashMap.
     */
    private val mutex = Any()
    private val dailyCountersHashMap = Late<LocalDate, Int, HashMap<LocalDate, Int>> {
        // The map's initial capacity is the number of days in the calendar range.
        val calendarRangeInDays = ChronoUnit.DAYS.between(firstDateOfCalendar, lastDateOfCalendar).toInt()
        HashMap<LocalDate, Int>(calendarRangeInDays)
    }
    val dailyCountersHolder = dailyCountersHashMap

    /**
     * dailyCounters reads through this lazy, so it keeps the map that dailyCountersHashMap.value
     * returned on first access.
     */
    private val lazyDailyCounters = lazy { dailyCountersHashMap.value }

    val dailyCounters: Map<LocalDate, Int>
        get() = lazyDailyCounters.value

    /**
     * Only dates that still have no counter are flagged. A flagged date whose counter stays null
     * gets its CountItem and LoadingItem marked failed.
     */
    fun onDailyCountersFetchFailed(fromDate: LocalDate, toDate: LocalDate) {
        Logger.warning("Calendar V2: onDailyCountersFetchingFailed was called. fromDate = $fromDate | toDate = $toDate")
        forEachDate(fromDate, toDate) {
            if (dailyCounters[it] == null) {
                missingDailyCountersDateList.add(it)
            }
        }
        populateEventsMap()
    }

    fun onDailyCountersFetched(
        fromDate: LocalDate,
        toDate: LocalDate,
        fetchedCounters: Map<LocalDate, Int>,
    ) {
        dailyCountersHashMap.block { map ->
            synchronized(mutex) {
                forEachDate(fromDate, toDate) { iteratedDate ->
                    val counter = fetchedCounters[iteratedDate]
                    // A date absent from fetchedCounters counts as loaded and empty. For example,
                    // with range Mar 1 to Mar 2 and fetched {Mar 1: 3}, the counters become Mar 1
                    // = 3 and Mar 2 = 0, and Mar 2 gets an empty event set.
                    if (counter == null) {
                        eventsHashMap[iteratedDate] = LinkedHashSet()
                    }
                    map[iteratedDate] = counter ?: 0
                }
            }
        }
        populateEventsMap()
    }

    fun onCalendarEventsFetchFailed(fromDate: LocalDate, toDate: LocalDate) {
        Logger.warning("Calendar V2: onEventsFetchingFailed was called. fromDate = $fromDate | toDate = $toDate")
        synchronized(mutex) {
            forEachDate(fromDate, toDate) {
                // Only dates with a null or absent event set are flagged, so a failure does not
                // mark days whose events already arrived.
                if (eventsHashMap[it] == null) {
                    missingCalendarEventsDateList.add(it)
                }
            }
        }
        populateEventsMap()
    }

    fun onNewListItems(
        newItems: List<Calendar2ListItem>,
        itemViews: List<ItemView>?,
        groupIds: List<String>?,
        rangeStart: LocalDate,
        rangeEnd: LocalDate,
    ) {
        Logger.debug("Calendar V2: onNewListItems was called. rangeStart = $rangeStart | rangeEnd = $rangeEnd")
        // A null list keeps the previous groupIds or itemViews, while a non-null list replaces
        // them.
        groupIds?.let {
            this.groupIds.clear()
            this.groupIds.addAll(it)
        }

        itemViews?.let {
            this.itemViews.clear()
            this.itemViews.addAll(it)
        }

        val fetchedDailyCounters = LinkedHashMap<LocalDate, Int>()
        synchronized(mutex) {
            forEachDate(rangeStart, rangeEnd) { date ->
                val dailyEvents = LinkedHashSet<Calendar2ListItem>()
                // Each date in the range gets a fresh set, so events from earlier fetches are
                // dropped for these dates.
                eventsHashMap[date] = dailyEvents
                for (item in newItems) {
                    val start = item.startZonedDateTime()
                    val end = item.endZonedDateTimeOffsetMultiDay()
                    // A multi-day item is added to every date from its start date to its end date,
                    // so it shows up under each of those days.
                    if (date.isBetween(start.toLocalDate(), end.toLocalDate())) {
                        dailyEvents.add(item)
                    }
                }
                val count = dailyEvents.size
                // Only positive counts that differ from the stored counter are written. A date
                // with zero matching items keeps its old counter.
                if (count > 0) {
                    if (dailyCounters[date] != count) {
                        fetchedDailyCounters[date] = count
                    }
                }
            }
        }
        if (fetchedDailyCounters.isNotEmpty()) {
            // Counters are written after the mutex is released, through the holder's own block.
            dailyCountersHashMap.block { map ->
                for (entry in fetchedDailyCounters) {
                    map[entry.key] = entry.value
                }
            }
        }
        populateEventsMap()
    }

    fun populateEventsMap() {
        Logger.debug("Calendar V2: populateEventsMap was called")
        val calendarItemList = mutableListOf<CalendarItem>()
        // The snapshot lets the item list be built without holding the lock.
        val eventsMap = synchronized(mutex) {
            eventsHashMap.toSnapshot()
        }
        if (accessibilityModeEnabled) {
            // In accessibility mode, only the selected date is rendered, and nothing is rendered
            // while no date is selected.
            selectedDateLiveData.value?.let {
                calendarItemList.addDayItems(it, eventsMap[it])
            }
        } else {
            eventsMap.forEach {
                calendarItemList.addDayItems(it.key, it.value)
            }
        }
        itemsFlow.value = calendarItemList
    }

    /**
     * After clearing, every date in the calendar range is set back to null, so all days show as
     * loading.
     */
    suspend fun resetCalendarListItems() {
        Logger.debug("Calendar V2: resetCalendarListItems was called")
        missingCalendarEventsDateList.clear()
        synchronized(mutex) {
            eventsHashMap.clear()
        }
        forceResetCalendarListItems()
    }

    /**
     * This does not rebuild itemsFlow. The cleared counters appear only after the next
     * populateEventsMap call.
     */
    fun clearDailyCounters() {
        missingDailyCountersDateList.clear()
        dailyCountersHolder.update { map -> map.clear() }
    }

    /**
     * Appends one CountItem per day, followed by either the sorted event items or a single
     * LoadingItem.
     */
    private fun MutableList<CalendarItem>.addDayItems(date: LocalDate, events: LinkedHashSet<Calendar2ListItem>?) {
        val currentDayCounter = dailyCounters[date]
        // A date counts as failed only while its data is still absent. A later successful fetch
        // clears the failed state, even though the date stays in the set.
        val isCountItemMissing =
            missingDailyCountersDateList.contains(date) && currentDayCounter == null
        val isCalendarEventMissing =
            missingCalendarEventsDateList.contains(date) && events == null
        val isMissing = isCountItemMissing || isCalendarEventMissing
        // This is true when the counter is positive but the event set is empty. For example,
        // counter 2 with an empty set gives isRestricted = true.
        val areEventsLoaded =
            (currentDayCounter ?: 0) > 0 && (events?.isEmpty() ?: false)
        this.add(
            CalendarItem.CountItem(
                date,
                count = currentDayCounter,
                isFail = isMissing,
                isRestricted = areEventsLoaded,
            ),
        )
        if (!events.isNullOrEmpty()) {
            val list = events.map { CalendarItem.EventItem(date, it) }
            val countOfAllDayEvents = list.count { it.eventType == EventType.ALL_DAY }
            // The event items are ordered by their own natural comparison.
            val sortedList = list.sortedWith { t1, t2 ->
                compareValues(t1, t2)
            }
            // The overflow item carries the number of all-day events and comes before all of that
            // day's event items.
            if (countOfAllDayEvents > 0) {
                this.add(CalendarItem.KeyedItem.OverflowItem(date, countOfAllDayEvents, areEventsLoaded))
            }
            sortedList.forEach {
                // A multi-day event is preceded by a RecurringEventItem on each day it covers.
                if (it.eventType == EventType.MULTI_DAY) {
                    add(CalendarItem.KeyedItem.RecurringEventItem(date, it.itemModel, areEventsLoaded))
                }
                this.add(it)
            }
        } else {
            this.add(
                CalendarItem.LoadingItem(
                    date,
                    stillLoading = events == null,
                    isFailed = isMissing,
                ),
            )
        }
    }

    suspend fun forceResetCalendarListItems() {
        synchronized(mutex) {
            forEachDate(firstDateOfCalendar, lastDateOfCalendar) {
                // A null value, rather than a removed key, keeps every date in the map, so each
                // day still renders a loading placeholder.
                eventsHashMap[it] = null
            }
        }
        populateEventsMap()
    }

    /**
     * Creates each data source from per-calendar arguments, since the constructor has no injected
     * dependencies.
     */
    class Factory @Inject constructor() {
        fun create(
            firstDateOfCalendar: LocalDate,
            lastDateOfCalendar: LocalDate,
            accessibilityModeEnabled: Boolean,
            selectedDateLiveData: LiveData<LocalDate?>,
        ): CalendarDataSource {
            return CalendarDataSource(firstDateOfCalendar, lastDateOfCalendar, accessibilityModeEnabled, selectedDateLiveData)
        }
    }
}
