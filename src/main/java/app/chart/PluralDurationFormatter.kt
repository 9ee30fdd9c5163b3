package app.chart

import android.content.Context
import app.res.ResourceIdsE
import d10.b
import d10.d
import d10.e_2

class PluralDurationFormatter : ValueFormatter {
    override fun formatValue(yValue: Long, context: Context): String {
        val duration = d.t(yValue, e_2.SECONDS)
        val days = b.s(duration).toInt()
        val hours = (b.t(duration) % 24).toInt()
        val minutes = (b.v(duration) % 60).toInt()
        val seconds = (b.w(duration) % 60).toInt()

        val daysStr = context.resources.getQuantityString(ResourceIdsE.PLURAL_DAYS, days, days)
        val hoursStr = context.resources.getQuantityString(ResourceIdsE.PLURAL_HOURS, hours, hours)
        val minutesStr = context.resources.getQuantityString(ResourceIdsE.PLURAL_MINUTES, minutes, minutes)
        // Zero seconds adds nothing, and any other count carries its own leading space, so the
        // joins below need no extra separator.
        val secondsStr = when {
            seconds == 0 -> ""
            else -> " " + context.resources.getQuantityString(
                ResourceIdsE.PLURAL_SECONDS,
                seconds,
                seconds,
            )
        }

        // With days present, zero hours and minutes are still printed; 86400 gives days, zero
        // hours and zero minutes.
        return if (days > 0L) {
            "$daysStr $hoursStr $minutesStr$secondsStr"
        } else if (hours > 0L) {
            "$hoursStr $minutesStr$secondsStr"
        } else if (minutes > 0L) {
            "$minutesStr$secondsStr"
        } else {
            // A zero value returns an empty string here.
            secondsStr
        }
    }
}
