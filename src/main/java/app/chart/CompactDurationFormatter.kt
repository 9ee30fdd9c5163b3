/*
 * Formats a count of seconds as a short duration that keeps only its two largest units. The
 * smallest unit shown as the lead decides which pair appears.
 */
package app.chart

import android.content.Context
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class CompactDurationFormatter : ValueFormatter {
    override fun formatValue(yValue: Long, context: Context): String {
        val duration = yValue.toDuration(DurationUnit.SECONDS)
        val days = duration.inWholeDays.toInt()
        val hours = (duration.inWholeHours % 24).toInt()
        val minutes = (duration.inWholeMinutes % 60).toInt()
        val seconds = (duration.inWholeSeconds % 60).toInt()

        // Example: 90061 s is 1 day 1 h 1 m 1 s, which gives "1D 1H". 3725 s gives "1H 2M " with
        // its trailing space. 59 s gives "59S".
        return when {
            days > 0 -> "${days}D ${hours}H"
            hours > 0 -> "${hours}H ${minutes}M "
            minutes > 0 -> "${minutes}M ${seconds}S"
            else -> "${seconds}S"
        }
    }
}
