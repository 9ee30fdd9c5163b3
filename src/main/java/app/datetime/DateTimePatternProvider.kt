/*
 * Supplies the pattern for showing a date with a time. It keeps the fixed 12-hour pattern unless
 * the time-format provider says to honor the device setting. In that case it converts the pattern
 * to the device's 24-hour or 12-hour form through DateFormatConverter.
 */
package app.datetime

import android.content.Context
import android.text.format.DateFormat
import app.network2.DateFormatConverter
import obrelia.TimeFormatProvider

private const val DATE_TIME_FORMAT = "yyyy-MM-dd h:mm a"

class DateTimePatternProvider @javax.inject.Inject constructor(
    private val offlineSettingsPropertyProvider: TimeFormatProvider,
    private val context: Context
) {
    /**
     * Pattern for uses where both date and time is being displayed.
     */
    fun dateTimePattern(): String {
        return if (offlineSettingsPropertyProvider.shouldHonorDeviceTimeFormat()) {
            if (DateFormat.is24HourFormat(context)) {
                DateFormatConverter.to24HourFormat(DATE_TIME_FORMAT)
            } else {
                DateFormatConverter.toTwelveHourFormat(DATE_TIME_FORMAT, false)
            }
        } else {
            DATE_TIME_FORMAT
        }
    }
}
