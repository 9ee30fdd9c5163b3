/*
 * Formats a count of seconds as localized plural strings. The text starts at the largest non-zero
 * unit and includes every smaller unit below it, except seconds, which appear only when non-zero.
 */
package app.chart

import android.content.Context
import app.res.ResourceIdsE
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class PluralDurationFormatter : ValueFormatter {
    override fun formatValue(yValue: Long, context: Context): String {
        val duration = yValue.toDuration(DurationUnit.SECONDS)
        val days = duration.inWholeDays.toInt()
        val hours = (duration.inWholeHours % 24).toInt()
        val minutes = (duration.inWholeMinutes % 60).toInt()
        val seconds = (duration.inWholeSeconds % 60).toInt()

        // getQuantityString picks the plural form for the count and also inserts that count into
        // the text.
        val daysStr = context.resources.getQuantityString(ResourceIdsE.PLURAL_DAYS, days, days)
        val hoursStr = context.resources.getQuantityString(ResourceIdsE.PLURAL_HOURS, hours, hours)
        val minutesStr = context.resources.getQuantityString(ResourceIdsE.PLURAL_MINUTES, minutes, minutes)
        val secondsStr = when {
            // Zero seconds adds nothing, so 60 gives only the minutes text. This is also what the
            // last branch returns for an input of 0.
            seconds == 0 -> ""
            else -> " " + context.resources.getQuantityString(
                ResourceIdsE.PLURAL_SECONDS,
                seconds,
                seconds,
            )
        }

        // Example: 3600 s gives hours 1 and minutes 0, so the result is the one-hour string, a
        // space, then the zero-minutes string.
        return if (days > 0L) {
            "$daysStr $hoursStr $minutesStr$secondsStr"
        } else if (hours > 0L) {
            "$hoursStr $minutesStr$secondsStr"
        } else if (minutes > 0L) {
            "$minutesStr$secondsStr"
        } else {
            secondsStr
        }
    }
}
