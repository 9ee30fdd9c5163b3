/*
 * Chooses which calendar dates around a selected date need their events loaded, and reports the
 * iterated span, the span to load, the eventless dates and the event total. calculateLoadingRange
 * scans forward from the selected date, then backward from the day before, and each scan is
 * limited by page size, an estimated pixel height and reaching an already loaded date. If a scan
 * ends with its flag set, scanRangeToBorder continues in that direction up to 30 days from the
 * selection, clipped to the calendar's bounds. Every scan carries the running event total, so all
 * of them share one page-size budget.
 */
package app.calendar

import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar2.Calendar2ListItem
import app.calendar2.CalendarItem
import logging.Logger
import loading.LoadingRange
import javax.inject.Inject
import util.CollectionUtils
import java.time.LocalDate
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet

/**
 * A class that is responsible for calculating a range of dates in which dates have events
 * that needs to be loaded
 */
class LoadingRangeCalculator(
        private val pageSize: Int,
        private val minCoveredAreaPx: Int,
        private val dateTitleHeightPx: Int,
        private val eventlessDateDividerHeightPx: Int,
        private val itemViewMinHeightPx: Int,
        private val firstDateOfCalendar: LocalDate,
        private val lastDateOfCalendar: LocalDate) {


    /**
     * Result of one directional scan. totalEventsCount includes the count passed in, and
     * shouldIterateAgain tells the caller whether to continue in that direction.
     */
    private class RangeResult(val iteratedDates: TreeSet<LocalDate>,
                              val datesToLoad: TreeSet<LocalDate>,
                              val eventlessDates: ArrayList<LocalDate>,
                              val totalEventsCount: Int,
                              val shouldIterateAgain: Boolean)


    /**
     * Uses the same pixel sizes as calculateItemHeight: a CountItem takes the date title height, a
     * LoadingItem the eventless divider height, and any other item the minimum item height.
     */
    fun heightOf(item: CalendarItem): Int = when (item) {
        is CalendarItem.CountItem -> dateTitleHeightPx
        is CalendarItem.LoadingItem -> eventlessDateDividerHeightPx
        else -> itemViewMinHeightPx
    }

    /**
     * Exposes the height budget that scanRangeWithinBudget compares its accumulated height
     * against.
     */
    fun getMinCoveredAreaPx() = minCoveredAreaPx

    /**
     * Estimated height of one date is its title plus either the divider, for zero events, or one
     * minimum-height row per event. With title 40, divider 20 and row 60, a count of 0 gives 60
     * and a count of 3 gives 220.
     */
    private fun calculateItemHeight(counter: Int): Int =
            dateTitleHeightPx + if (counter == 0) eventlessDateDividerHeightPx else itemViewMinHeightPx * counter


    /**
     * Scans dates from the starting date toward the border date, respecting the page size.
     * Used to complete ranges that were partially processed in a previous scan.
     */
    private fun scanRangeToBorder(
            counters: Map<LocalDate, Int>,
            eventsMap: TreeMap<LocalDate, LinkedHashSet<Calendar2ListItem>?>,
            initialEventCount: Int,
            startDate: LocalDate,
            borderDate: LocalDate,
            scanForward: Boolean
    ): RangeResult? {

        // Starts from the caller's running total, so the page-size limit also covers events found
        // by earlier scans.
        var totalEvents = initialEventCount
        val iteratedDates = TreeSet<LocalDate>()
        val datesToLoad = TreeSet<LocalDate>()
        val eventlessDates = ArrayList<LocalDate>()
        var shouldIterateAgain = true

        var currentDate = startDate

        // Unlike the budgeted scan, this loop has no height limit and does not stop at loaded
        // dates; only the page size and the border end it.
        while (totalEvents < pageSize && shouldIterateAgain) {
            // A date missing from counters aborts the scan with null, which calculateLoadingRange
            // passes on as its own result.
            val currentCount = counters[currentDate] ?: run {
                Logger.forest.log("Calendar V2: getRangeForLoadingEvents - missing counters for $currentDate")
                return null
            }

            iteratedDates.add(currentDate)

            // A date is queued only when eventsMap has no non-null entry for it and it has events.
            // Loaded or empty dates are iterated but add nothing to the total.
            if (eventsMap[currentDate] == null && currentCount > 0) {
                datesToLoad.add(currentDate)
                totalEvents += currentCount
            }

            if (currentCount == 0) eventlessDates.add(currentDate)

            // Cleared after the border date itself is processed, so the border is included.
            // Because the test is equality, a start date already past the border is never stopped
            // by it.
            shouldIterateAgain = currentDate != borderDate

            currentDate = if (scanForward) currentDate.plusDays(1) else currentDate.minusDays(1)
        }

        return RangeResult(
                iteratedDates = iteratedDates,
                datesToLoad = datesToLoad,
                eventlessDates = eventlessDates,
                totalEventsCount = totalEvents,
                shouldIterateAgain = shouldIterateAgain
        )
    }

    /**
     * Scans dates outward from the anchor, stopping when either the page size is reached
     * or the display area height limit is exceeded.
     * Returns null if counters data is missing for any date.
     */
    private fun scanRangeWithinBudget(
            counters: Map<LocalDate, Int>,
            eventsMap: TreeMap<LocalDate, LinkedHashSet<Calendar2ListItem>?>,
            initialEventCount: Int,
            anchorDate: LocalDate,
            scanForward: Boolean
    ): RangeResult? {

        var totalEvents = initialEventCount
        val iteratedDates = TreeSet<LocalDate>()
        val datesToLoad = TreeSet<LocalDate>()
        val eventlessDates = ArrayList<LocalDate>()
        var shouldIterateAgain = true
        // Height restarts at zero in every call, so the forward and backward scans each get the
        // full minCoveredAreaPx.
        var accumulatedHeight = 0

        var currentDate = anchorDate

        // Height is checked before a date is added, so the last date can overshoot the budget.
        // With a budget of 500 and dates of 220 each, three dates are iterated, with 0, 220 and
        // 440 accumulated before each.
        while (totalEvents < pageSize && accumulatedHeight < minCoveredAreaPx && shouldIterateAgain) {
            val currentCount = counters[currentDate] ?: run {
                Logger.forest.log("Calendar V2: getRangeForLoadingEvents - missing counters for $currentDate")
                return null
            }

            iteratedDates.add(currentDate)

            accumulatedHeight += calculateItemHeight(currentCount)

            when {
                // The lookup yields null both for absent keys and for keys mapped to null, so both
                // count as not loaded.
                eventsMap[currentDate] == null -> {
                    if (currentCount > 0) {
                        datesToLoad.add(currentDate)
                        totalEvents += currentCount
                    }
                }
                // Reaching a loaded date with events ends the scan only once the running total,
                // including events from earlier scans, is positive, so an already loaded selected
                // date does not stop the scan by itself.
                currentCount > 0 && totalEvents > 0 -> {
                    shouldIterateAgain = false
                }
            }

            if (currentCount == 0) eventlessDates.add(currentDate)

            currentDate = if (scanForward) currentDate.plusDays(1) else currentDate.minusDays(1)
        }

        // A scan that found no events reports no need to continue, so the flag ends true only when
        // the loop stopped on page size or height with events counted.
        if (shouldIterateAgain && totalEvents == 0) shouldIterateAgain = false

        return RangeResult(
                iteratedDates = iteratedDates,
                datesToLoad = datesToLoad,
                eventlessDates = eventlessDates,
                totalEventsCount = totalEvents,
                shouldIterateAgain = shouldIterateAgain
        )
    }

    /**
     * Calculates the range of dates on which the calendar screen should load events.
     */
    fun calculateLoadingRange(
            counters: Map<LocalDate, Int>,
            eventsMap: TreeMap<LocalDate, LinkedHashSet<Calendar2ListItem>?>,
            selectedDate: LocalDate): LoadingRange? {

        // Later of the calendar's first date and 30 days before the selection. If the calendar
        // starts 10 days before the selected date, that start wins.
        val firstAllowedDate = if (firstDateOfCalendar.isAfter(selectedDate.minusDays(30)))
            firstDateOfCalendar else selectedDate.minusDays(30)

        // Earlier of the calendar's last date and 30 days after the selection. Only the
        // continuation scans use these two borders.
        val lastAllowedDate = if (lastDateOfCalendar.isBefore(selectedDate.plusDays(30)))
            lastDateOfCalendar else selectedDate.plusDays(30)

        val iteratedDates = TreeSet<LocalDate>()
        val datesToLoad = TreeSet<LocalDate>()
        // Filled in scan order, so it is not sorted: forward dates ascending, backward dates
        // descending, then each continuation in its own direction.
        val eventlessDates = ArrayList<LocalDate>()

        /** Scan forward from the selected date */
        val forwardResult = scanRangeWithinBudget(
                counters,
                eventsMap,
                initialEventCount = 0,
                anchorDate = selectedDate,
                scanForward = true
        ) ?: return null

        iteratedDates += forwardResult.iteratedDates
        datesToLoad += forwardResult.datesToLoad
        eventlessDates += forwardResult.eventlessDates
        // Cumulative from here on, because each scan receives the total so far and returns it with
        // its own events added.
        var totalEvents = forwardResult.totalEventsCount
        // The forward scan's flag decides the forward continuation below, and the backward scan's
        // flag decides the backward one.
        var shouldIteratePast = forwardResult.shouldIterateAgain

        /** Scan backward from the day before selected date */
        val backwardResult = scanRangeWithinBudget(
                counters,
                eventsMap,
                initialEventCount = totalEvents,
                anchorDate = selectedDate.minusDays(1),
                scanForward = false
        ) ?: return null

        iteratedDates += backwardResult.iteratedDates
        datesToLoad += backwardResult.datesToLoad
        eventlessDates += backwardResult.eventlessDates
        totalEvents = backwardResult.totalEventsCount
        var shouldIterateFuture = backwardResult.shouldIterateAgain

        /** If forward scan stopped early, continue toward the border */
        if (shouldIteratePast) {
            // Iterated dates form a sorted TreeSet and every backward date precedes the selected
            // date, so last() is the forward scan's final date and the continuation starts the day
            // after it.
            val fromCalcRange = iteratedDates.last().plusDays(1)
            val continuationResult = scanRangeToBorder(
                    counters,
                    eventsMap,
                    totalEvents,
                    startDate = fromCalcRange,
                    borderDate = lastAllowedDate,
                    scanForward = true
            ) ?: return null

            iteratedDates += continuationResult.iteratedDates
            datesToLoad += continuationResult.datesToLoad
            eventlessDates += continuationResult.eventlessDates
            totalEvents = continuationResult.totalEventsCount
        }

        /** If backward scan stopped early, continue toward the border */
        if (shouldIterateFuture) {
            // first() is the earliest backward date, because the forward continuation above only
            // added later dates, so this continues one day before it.
            val fromCalcRange = iteratedDates.first().minusDays(1)
            val continuationResult = scanRangeToBorder(
                    counters,
                    eventsMap,
                    totalEvents,
                    startDate = fromCalcRange,
                    borderDate = firstAllowedDate,
                    scanForward = false
            ) ?: return null

            iteratedDates += continuationResult.iteratedDates
            datesToLoad += continuationResult.datesToLoad
            eventlessDates += continuationResult.eventlessDates
            totalEvents = continuationResult.totalEventsCount
        }

        // These first() calls throw NoSuchElementException on an empty set. That happens only if
        // pageSize or minCoveredAreaPx is not positive, since otherwise the forward scan iterates
        // at least the selected date.
        val firstIteratedDate = iteratedDates.first()
        val lastIteratedDate = iteratedDates.last()
        // Taken from the sorted datesToLoad. The span they bound can still contain already loaded
        // dates between queued ones.
        val firstDateToLoad = CollectionUtils.firstElement(datesToLoad)
        val lastDateToLoad = CollectionUtils.lastElement(datesToLoad)

        return LoadingRange(
                firstIteratedDate,
                lastIteratedDate,
                firstDateToLoad,
                lastDateToLoad,
                eventlessDates,
                totalEvents
        )

    }

    /**
     * Injectable factory that takes the sizes and calendar bounds at call time and passes them
     * unchanged to the constructor.
     */
    class Factory @Inject constructor() {
        fun create(
                pageSize: Int,
                minCoveredAreaPx: Int,
                dateTitleHeightPx: Int,
                eventlessDateDividerHeightPx: Int,
                itemViewMinHeightPx: Int,
                firstDateOfCalendar: LocalDate,
                lastDateOfCalendar: LocalDate): LoadingRangeCalculator {

            return LoadingRangeCalculator(
                    pageSize = pageSize,
                    minCoveredAreaPx = minCoveredAreaPx,
                    dateTitleHeightPx = dateTitleHeightPx,
                    eventlessDateDividerHeightPx = eventlessDateDividerHeightPx,
                    itemViewMinHeightPx = itemViewMinHeightPx,
                    firstDateOfCalendar = firstDateOfCalendar,
                    lastDateOfCalendar = lastDateOfCalendar
            )
        }
    }

    companion object

}
