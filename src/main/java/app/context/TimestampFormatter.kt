/*
 * Turns an epoch-millisecond timestamp into display text. The pattern depends on the locale's
 * language and on whether device time settings are honoured.
 */
package app.context

import android.content.Context
import android.text.format.DateFormat
import app.core2.LocaleConfig
import app.network2.DateFormatConverter
import obrelia.CardsSettings
import javax.inject.Inject
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

class TimestampFormatter @Inject constructor(
    private val settingsProvider: CardsSettings,
    private val context: Context,
    private val localeProvider: LocaleConfig
) {

    companion object

    fun format(epochMillis: Long): String {
        val locale = localeProvider.locale
        // Arabic starts from a date-only pattern because its branch below appends a separately
        // localized time.
        val baseFormat = if (locale.language == "ar") "dd/MM/yyyy" else "M/d/yy h:mm a"
        val format = if (settingsProvider.shouldHonorDeviceTimeFormat()) {
            if (DateFormat.is24HourFormat(context)) {
                DateFormatConverter.to24HourFormat(baseFormat)
            } else {
                DateFormatConverter.toTwelveHourFormat(baseFormat, false)
            }
        } else {
            baseFormat
        }
        if (locale.language == "ar") {
            // Date digits are rendered with Locale.US, while the appended "h:mm a" time uses the
            // Arabic locale, always in the configured time zone.
            val dateFormatter = DateTimeFormatter.ofPattern(format, Locale.US)
            val timeFormatter = DateTimeFormatter.ofPattern("h:mm a", locale)
            val dateTime = LocalDateTime.ofInstant(
                Instant.ofEpochMilli(epochMillis),
                localeProvider.timeZone.toZoneId()
            )
            return "${dateTime.format(dateFormatter)} ${dateTime.format(timeFormatter)}"
        } else {
            val formatter = DateTimeFormatter.ofPattern(
                format,
                localeProvider.locale
            ).withZone(if (settingsProvider.getIsCardsEnabled()) ZoneOffset.UTC else localeProvider.timeZone.toZoneId())
            return LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), formatter.zone).format(formatter)
        }
    }
}
