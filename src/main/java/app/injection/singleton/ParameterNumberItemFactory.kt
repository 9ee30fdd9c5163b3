/*
 * Turns a stored date parameter value into display text, and into a Calendar kept in the parameter
 * view model's date map. Both paths parse the raw value through the view model using the shared
 * UTC server format. Both also switch to UTC when the cards provider reports cards enabled, so the
 * clock time from the server string is kept unshifted.
 */
package app.injection.singleton

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateFormat
import app.factory.InputValue
import app.res.ResourceIds2
import logging.Logger
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputElement
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RenderType
import obrelia.CardsProvider
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * With a null view model, formatValue ends in an empty string and saveDateTimeToMap stores
 * nothing.
 */
class ParameterNumberItemFactory(
    private val inputFormScreenPropertyProvider: CardsProvider,
    private val parameterViewModel: ParameterViewModel?
) {

    /** Dates as the server stores them: "yyyy-MM-dd HH:mm:ss" in UTC, read into local dates. */
    private val serverToLocalDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Picks the pattern by case: DATE render type shows the date only, a 24-hour device gets
     * HH:mm, and any other device gets h:mm with an AM/PM marker. The localized separator is
     * quoted so it is printed as literal text.
     */
    @SuppressLint("SimpleDateFormat")
    private fun formatDate(input: InputElement, value: Any?, context: Context): String {
        val atString = context.resources.getString(ResourceIds2.dateTimeSeparator)
        return SimpleDateFormat(when {
            input.attributes?.renderType == RenderType.DATE -> "MMM d, yyyy"
            DateFormat.is24HourFormat(context) -> "MMM d, yyyy '$atString' HH:mm"
            else -> "MMM d, yyyy '$atString' h:mm aaa"
        }).apply {
            // Formatting in UTC here matches the UTC parse, so the displayed time equals the
            // server's clock time instead of being moved into the device zone.
            if (inputFormScreenPropertyProvider.getIsCardsEnabled()) {
                timeZone = TimeZone.getTimeZone("UTC")
            }
        }.format(parameterViewModel?.parseDate(value, serverToLocalDateFormat) ?: "")
    }

    /**
     * Only IllegalArgumentException is caught, which DateFormat.format throws for an argument it
     * cannot format as a date, such as the empty string passed when no date comes back.
     */
    fun formatValue(inputValue: InputValue<Input>, context: Context): String {
        val input = inputValue.inputElement
        val value = inputValue.value

        return when {
            value != null -> try {
                formatDate(input, value, context)
            } catch (e: IllegalArgumentException) {
                Logger.log("Unable to parse the date object: $value")
                ""
            }
            else -> ""
        } ?: ""
    }

    /**
     * Stores the parsed value as a Calendar under the input's name, or under "" when the name is
     * null.
     */
    fun saveDateTimeToMap(inputValue: InputValue<Input>) {
        val calendar = Calendar.getInstance()
        try {
            if (inputFormScreenPropertyProvider.getIsCardsEnabled()) {
                calendar.timeZone = TimeZone.getTimeZone("UTC")
            }
            // A null view model or a null parse result returns before anything is stored. If
            // ParseException is thrown instead, the calendar keeps the current time from
            // getInstance and that time is stored.
            calendar.time = parameterViewModel?.parseDate(inputValue.value, serverToLocalDateFormat) ?: return
        } catch (e: ParseException) {
            Logger.d("Unable to parse dateString in saveCurrentDateTimeToMap")
        }
        parameterViewModel?.getDateValues()?.put(inputValue.inputElement.name ?: "", calendar)
    }
}
