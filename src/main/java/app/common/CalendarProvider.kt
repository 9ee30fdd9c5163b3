package app.common

import obrelia.CardsProvider
import javax.inject.Inject
import java.util.Calendar
import java.util.TimeZone

/**
 * Factory for [Calendar] instances whose time zone depends on the property provider.
 */
class CalendarProvider @Inject constructor(
    private val inputFormScreenPropertyProvider: CardsProvider,
) {
    /**
     * Returns a new [Calendar] instance.
     *
     * @return UTC calendar when the provider's flag is set, device-default timezone otherwise.
     */
    fun createCalendar(): Calendar {
        // Each call builds a fresh instance, so callers may mutate it freely; the zone is chosen
        // per call, so a flag change affects later calendars only.
        return if (inputFormScreenPropertyProvider.getIsCardsEnabled()) {
            Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        } else {
            Calendar.getInstance()
        }
    }
}
