/*
 * Models the rows of a calendar list: event rows tied to one date, keyed rows for recurring-event
 * notes and per-day overflow, loading placeholders and per-day count headers. Each variant answers
 * isSameItem for identity and hasSameContent for displayed data, so old and new rows can be
 * matched. Event rows sort by date, then event type, start and end. Keyed rows also supply icon
 * text and localized descriptions built from Resources.
 */
package app.calendar2

import android.content.res.Resources
import android.text.format.DateFormat
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.res.PluralIds
import app.di.StringIds
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar2.Calendar2ListItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar2.EventType
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar2.endZonedDateTime
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar2.getRecurrenceForDate
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar2.getTotalRecurrence
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar2.startZonedDateTime
import com.zennetec.sdk.utils.endOfDay
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import java.util.Objects

/**
 * Every variant carries the date it is shown under, which may differ from the event's own start or
 * end date.
 */
sealed class CalendarItem(val date: LocalDate) {
    /**
     * The same model can be paired with several dates, and the start and end helpers clip it to
     * this row's date.
     */
    class EventItem(
        date: LocalDate,
        val itemModel: Calendar2ListItem
    ) : CalendarItem(date), Comparable<EventItem> {

        /**
         * Compares only the event model, so the same event shown on two dates counts as equal
         * content.
         */
        override fun hasSameContent(newItem: CalendarItem): Boolean {
            return newItem is EventItem && itemModel == newItem.itemModel
        }

        /**
         * Identity also needs the date, since one model may back rows on several dates.
         */
        override fun isSameItem(newItem: CalendarItem): Boolean {
            return newItem is EventItem &&
                itemModel == newItem.itemModel &&
                date == newItem.date
        }

        /**
         * Orders by row date first, then within one date by EventType.compare, then start instant,
         * then end instant. For example, two same-type events on one day that start together sort
         * by which ends earlier, and the result is 0 only when all four keys match.
         */
        override fun compareTo(other: EventItem): Int {
            var value = 0
            if (other.date != date) {
                value = date.compareTo(other.date)
            } else {
                value = eventType.compare(other.eventType)
                if (value == 0) {
                    value =
                        itemModel.startZonedDateTime().compareTo(other.itemModel.startZonedDateTime())
                }
                if (value == 0) {
                    value = itemModel.endZonedDateTime().compareTo(other.itemModel.endZonedDateTime())
                }
            }

            return value
        }

        /**
         * For a multi-day event on any day but its last, the row ends at the end of its own date.
         * Otherwise the model's end is returned unchanged.
         */
        fun getEndTime(): ZonedDateTime = when {
            eventType == EventType.MULTI_DAY &&
                itemModel.endZonedDateTime().toLocalDate() != date -> date.endOfDay()

            else -> itemModel.endZonedDateTime()
        }

        /**
         * Mirrors getEndTime. On any day but the first of a multi-day event, the row starts at
         * midnight of its date in the system default zone.
         */
        fun getStartTime(): ZonedDateTime = when {
            eventType == EventType.MULTI_DAY &&
                itemModel.startZonedDateTime().toLocalDate() != date ->
                date.atStartOfDay(ZoneId.systemDefault())

            else -> itemModel.startZonedDateTime()
        }

        /**
         * Recomputed from the model on every access and not cached.
         */
        val eventType: EventType
            get() = EventType.getEventType(itemModel)
    }

    /**
     * These rows are identified by date plus a string key. Each subclass picks its key and
     * supplies icon text and a description.
     */
    sealed class KeyedItem(
        date: LocalDate,
        private val key: String
    ) : CalendarItem(date) {
        /**
         * Matches any other keyed row with an equal date and key, whatever its subclass.
         */
        override fun isSameItem(newItem: CalendarItem): Boolean {
            return newItem is KeyedItem &&
                date == newItem.date &&
                key == newItem.key
        }

        /**
         * Does nothing by default. OverflowItem overrides it to set a content description.
         */
        open fun applySemantics(
            semanticsPropertyReceiver: SemanticsPropertyReceiver,
            resources: Resources
        ) {
        }

        abstract fun getIcon(): String

        abstract fun getDescription(resources: Resources): String

        /**
         * Hashes only date and key. Since equals also requires both to match, equal rows always
         * hash alike.
         */
        override fun hashCode(): Int {
            return Objects.hash(date, key)
        }

        /**
         * Rows that match by key but differ in content are not equal.
         */
        override fun equals(other: Any?): Boolean {
            return other is CalendarItem && isSameItem(other) && hasSameContent(
                other
            )
        }

        /**
         * The key is the date as two-digit day, month and year followed by the event id, so each
         * date of one event gets its own key.
         */
        class RecurringEventItem(
            date: LocalDate,
            private val event: Calendar2ListItem,
            private val isRestricted: Boolean,
        ) : KeyedItem(
            date,
            "${date.format(DateTimeFormatter.ofPattern("ddMMyy"))}${event.id}"
        ) {
            /**
             * Content changes only when the event's start or end date changes. isRestricted is not
             * compared.
             */
            override fun hasSameContent(newItem: CalendarItem): Boolean {
                return newItem is RecurringEventItem &&
                    newItem.event.startDate == event.startDate &&
                    newItem.event.endDate == event.endDate
            }

            override fun getIcon(): String {
                return "\uf133"
            }

            /**
             * Fills the label with this date's occurrence number and the event's total number of
             * occurrences.
             */
            override fun getDescription(resources: Resources): String {
                return resources.getString(
                    StringIds.calendar_recurring_event_label,
                    event.getRecurrenceForDate(date),
                    event.getTotalRecurrence()
                )
            }
        }

        /**
         * Keyed by ISO date alone, giving one identity per day whatever the count.
         */
        class OverflowItem(
            date: LocalDate,
            private val count: Int,
            private val isRestricted: Boolean
        ) : KeyedItem(date, date.format(DateTimeFormatter.ISO_DATE)) {
            /**
             * Content differs only when the count changes.
             */
            override fun hasSameContent(newItem: CalendarItem): Boolean {
                return newItem is OverflowItem && newItem.count == count
            }

            override fun applySemantics(
                semanticsPropertyReceiver: SemanticsPropertyReceiver,
                resources: Resources
            ) {
                // A count of 0 or 1 leaves the content description untouched.
                if (count > 1) {
                    semanticsPropertyReceiver.contentDescription = getDescription(resources)
                }
            }

            override fun getIcon(): String {
                return "\uf017"
            }

            /**
             * count is passed both to pick the plural form and as the format argument.
             */
            override fun getDescription(resources: Resources): String {
                return resources.getQuantityString(PluralIds.calendar_overflow, count, count)
            }
        }
    }

    /**
     * Placeholder row for a date whose data is loading or has failed. Identity is the date alone,
     * so status changes show up as content changes.
     */
    class LoadingItem(
        date: LocalDate,
        val stillLoading: Boolean,
        val isFailed: Boolean
    ) : CalendarItem(date) {
        override fun hasSameContent(newItem: CalendarItem): Boolean {
            return newItem is LoadingItem &&
                stillLoading == newItem.stillLoading &&
                isFailed == newItem.isFailed
        }

        override fun isSameItem(newItem: CalendarItem): Boolean {
            return newItem is LoadingItem && date == newItem.date
        }
    }

    /**
     * count may be null, and getIcon passes it through as is.
     */
    class CountItem(
        date: LocalDate,
        private val count: Int?,
        val isFail: Boolean,
        val isRestricted: Boolean
    ) : CalendarItem(date) {
        /**
         * The count and both flags must all match. Identity is the date alone.
         */
        override fun hasSameContent(newItem: CalendarItem): Boolean {
            return newItem is CountItem &&
                count == newItem.count &&
                isFail == newItem.isFail &&
                isRestricted == newItem.isRestricted
        }

        override fun isSameItem(newItem: CalendarItem): Boolean {
            return newItem is CountItem && date == newItem.date
        }

        fun getIcon(): Int? = count

        /**
         * Builds the weekday name, the separator, a space, then month and day in the locale's best
         * pattern for "MMMM dd". Everything uses the default locale at call time.
         */
        fun getFormattedDate(): String {
            return "%s%s %s".format(
                date.dayOfWeek.getDisplayName(
                    TextStyle.FULL_STANDALONE,
                    Locale.getDefault()
                ),
                getDaySeparator(),
                date.format(
                    DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMM dd"))
                )
            )
        }

        /**
         * Picks the comma placed after the weekday from the default locale's language code, with a
         * plain comma as fallback.
         */
        fun getDaySeparator(): String {
            return when {
                Locale.getDefault().language == "ar" -> "،"
                Locale.getDefault().language == "zh-rTW" || Locale.getDefault().language == "zh" -> "、"
                else -> ","
            }
        }
    }

    /**
     * True only for a LoadingItem that is still loading and has not failed. Every other variant
     * returns false.
     */
    fun isLoadingNotFailed(): Boolean {
        return when (this) {
            is LoadingItem -> stillLoading && !isFailed
            else -> false
        }
    }

    // True when both items show the same content
    abstract fun hasSameContent(newItem: CalendarItem): Boolean

    // True when both items stand for the same entry
    abstract fun isSameItem(newItem: CalendarItem): Boolean
}
