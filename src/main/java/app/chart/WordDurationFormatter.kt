/*
 * Formats a count of seconds as localized word-based plurals. Each private helper chooses the
 * plural form for one unit. Unlike the plural formatter, seconds are always included, even when
 * zero.
 */
package app.chart

import android.content.Context
import app.res.ResourceIdsE
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class WordDurationFormatter : ValueFormatter {
    /**
     * The count is used both to choose the plural form and as the format argument.
     */
    private fun formatDays(days: Int, context: Context): String {
        return context.resources.getQuantityString(ResourceIdsE.WORD_DAYS, days, days)
    }

    private fun formatHours(hours: Int, context: Context): String {
        return context.resources.getQuantityString(ResourceIdsE.WORD_HOURS, hours, hours)
    }

    private fun formatMinutes(minutes: Int, context: Context): String {
        return context.resources.getQuantityString(ResourceIdsE.WORD_MINUTES, minutes, minutes)
    }

    private fun formatSeconds(seconds: Int, context: Context): String {
        return context.resources.getQuantityString(ResourceIdsE.WORD_SECONDS, seconds, seconds)
    }

    override fun formatValue(yValue: Long, context: Context): String {
        val duration = yValue.toDuration(DurationUnit.SECONDS)
        val days = duration.inWholeDays.toInt()
        val hours = (duration.inWholeHours % 24).toInt()
        val minutes = (duration.inWholeMinutes % 60).toInt()
        val seconds = (duration.inWholeSeconds % 60).toInt()

        // The largest non-zero unit chooses the branch, and every smaller unit follows it.
        // Example: 3600 s gives the hour, minute and second words for 1, 0 and 0. An input of 0
        // falls to the last branch, which gives the zero-seconds word.
        return when {
            days > 0 -> "${formatDays(days, context)} " +
                "${formatHours(hours, context)} " +
                "${formatMinutes(minutes, context)} " +
                formatSeconds(seconds, context)

            hours > 0 -> "${formatHours(hours, context)} " +
                "${formatMinutes(minutes, context)} " +
                formatSeconds(seconds, context)

            minutes > 0 -> "${formatMinutes(minutes, context)} " +
                formatSeconds(seconds, context)

            else -> formatSeconds(seconds, context)
        }
    }
}
