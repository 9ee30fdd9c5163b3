/*
 * Formats a Date into a TextView as one combined date-and-time string. bindClockTime pairs the
 * locale's medium date format with a time pattern from formatTimePattern, which starts from a
 * 12-hour pattern with seconds and adapts it to the accessibility settings and the device's
 * 24-hour preference. It can force both formatters to UTC, then joins the two parts through one of
 * two string resources chosen by layout direction.
 */
package app.clocktime

import android.content.Context
import android.text.format.DateFormat
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat
import androidx.databinding.BindingAdapter
import app.network2.DateFormatConverter
import app.res.ResourceIds2
import com.zennetec.sdk.mam.ui.views.TextView
import obrelia.AccessibilitySettings
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

class ClockTimeAdapter @Inject constructor(
	private val activityStreamPropertyProvider: AccessibilitySettings,
) {

	private fun formatTimePattern(context: Context): String {
		var timePattern = "h:mm:ss a"
		// Seconds stay only when accessibility is enabled; otherwise they are stripped before any
		// hour conversion.
		if (!activityStreamPropertyProvider.getIsAccessibilityEnabled()) {
			timePattern = DateFormatConverter.stripSeconds(timePattern)
		}
		// When the device format is not honored, the 12-hour pattern is kept regardless of the
		// device setting.
		if (activityStreamPropertyProvider.shouldHonorDeviceTimeFormat()) {
			timePattern = if (DateFormat.is24HourFormat(context)) {
				DateFormatConverter.to24HourFormat(timePattern)
			} else {
				DateFormatConverter.toTwelveHourFormat(timePattern, activityStreamPropertyProvider.getIsAccessibilityEnabled())
			}
		}
		return timePattern
	}

	@BindingAdapter("clockTime")
	fun bindClockTime(tv: TextView, date: Date?) {
		// A null date leaves the existing text untouched.
		date ?: return

		val dateFormat = DateFormat.getMediumDateFormat(tv.context)
		val timeFormatPattern = formatTimePattern(tv.context)
		val timeFormat = SimpleDateFormat(timeFormatPattern, Locale.getDefault())

		// Both formatters switch to UTC together, so the date and time parts never come from
		// different zones.
		if (activityStreamPropertyProvider.getIsCardsEnabled()) {
			dateFormat.timeZone = TimeZone.getTimeZone("UTC")
			timeFormat.timeZone = TimeZone.getTimeZone("UTC")
		}

		val dateString = dateFormat.format(date)
		val timeString = timeFormat.format(date)

		// The direction of the default locale picks the resource: left-to-right uses
		// first_string_format_arg, anything else uses last_string_format_arg; both get the date
		// string then the time string as arguments.
		val isLtrLanguage = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_LTR

		val finalString = tv.resources.getString(
			if (isLtrLanguage) ResourceIds2.first_string_format_arg else ResourceIds2.last_string_format_arg,
			dateString,
			timeString
		)

		tv.text = finalString
	}

}
