package com.zennetec.nowchat.utilities.date

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateFormat
import com.zennetec.nowchat.NowChat
import java.time.Instant
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject

/**
 * Utility class to format dates
 */
@SuppressLint("NewApi")
class DateFormatter @Inject constructor(
    private val localeProvider: LocaleProvider,
    private val nowChat: NowChat,
    private val context: Context
) {

    /**
     * Picks a year-first pattern for the listed locales and a weekday-first pattern for all
     * others. Locale equality needs both language and country to match, so "sv" alone falls to the
     * default.
     */
    private fun getDateFormatStringFromLocale(): String {
        return when (localeProvider.locale) {
            Locales.ALBANIA,
            Locales.BULGARIA,
            Locales.BOSNIA_AND_HERZEGOVINA,
            Locales.HUNGARY,
            Locales.LATVIA,
            Locales.LITHUANIA,
            Locales.SOUTH_AFRICA,
            Locales.SWEDEN,
            Locales.TAIWAN,
            Locale.JAPAN,
            Locale.KOREA,
            Locale.CHINA,
            Locale.CANADA -> "yyyy, MMM dd, EEE, h:mm a"

            // any other locale
            else -> "EEE, MMM dd, yyyy, h:mm a"
        }.let {
            // adjust to device hour format
            if (nowChat.nowChatCallback.shouldHonorDeviceTimeFormat() &&
                DateFormat.is24HourFormat(context)) {
                // Example: "EEE, MMM dd, yyyy, h:mm a" becomes "EEE, MMM dd, yyyy, HH:mm".
                replace12HourFormatWith24HourFormat(it)
            } else {
                it
            }
        }
    }

    /**
     * This method uses regular expressions to replace a 12 hour format with a 24 hour format.
     * 1. "\\bhh?" looks for an hour pattern ("h" or "hh") following a word boundary and
     * replaces it with "HH".
     * 2. "\\s*a" looks for an AM/PM marker "a" together with any white spaces before it
     * and removes them from the passed in string.
     */
    private fun replace12HourFormatWith24HourFormat(dateFormat: String): String {
        // The word boundary keeps the "h" from matching inside other letters. "hh" is consumed
        // whole, so it never becomes "HHHH".
        val firstReplacement = Regex(pattern = "\\bhh?").replace(dateFormat, "HH")
        // Removing the spaces before "a" keeps "h:mm a" from leaving a trailing space once it is
        // "HH:mm".
        val secondReplacement = Regex(pattern = "\\s*a").replace(firstReplacement, "")
        return secondReplacement
    }

    /**
     * @param value: epoch milliseconds representing the date that needs to be formatted
     * @return the formatted date
     */
    fun format(value: Long): String {
        // The pattern is rebuilt on every call, so a change to the device hour setting shows up on
        // the next format.
        val formatter = DateTimeFormatter.ofPattern(getDateFormatStringFromLocale(), localeProvider.locale)
        val epochMilli = Instant.ofEpochMilli(value)
        // Converts to the provider's zone before formatting. Example: 0 in UTC gives "Thu, Jan 01,
        // 1970, 12:00 AM".
        val zonedTime = LocalDateTime.ofInstant(epochMilli, localeProvider.timeZone)

        return zonedTime.format(formatter)
    }
}
