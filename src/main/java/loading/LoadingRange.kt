package loading

import java.time.LocalDate

/**
 * The result of LoadingRangeCalculator.calculateLoadingRange: the span of dates that was scanned
 * around the selected date, the span of dates whose events are to be loaded (null when none
 * needs loading), the dates without events that were passed over, and the number of events the
 * range holds.
 */
data class LoadingRange(
        val firstIteratedDate: LocalDate,
        val lastIteratedDate: LocalDate,
        val firstDateToLoad: LocalDate?,
        val lastDateToLoad: LocalDate?,
        val eventlessDates: List<LocalDate>,
        val totalEventsCount: Int
)
