package app.chart

import android.content.Context
import d10.b
import d10.d
import d10.e_2

class CompactDurationFormatter : ValueFormatter {
    override fun formatValue(yValue: Long, context: Context): String {
        // The value is read as seconds; 90061 becomes "1D 1H", dropping minutes and seconds.
        val duration = d.t(yValue, e_2.SECONDS)
        val days = b.s(duration).toInt()
        val hours = (b.t(duration) % 24).toInt()
        val minutes = (b.v(duration) % 60).toInt()
        val seconds = (b.w(duration) % 60).toInt()

        return when {
            days > 0 -> "${days}D ${hours}H"
            // This branch ends with a trailing space, unlike the others.
            hours > 0 -> "${hours}H ${minutes}M "
            minutes > 0 -> "${minutes}M ${seconds}S"
            else -> "${seconds}S"
        }
    }
}
