/*
 * Builds a full date-and-time answer in two steps: the chosen day is kept in yearMonthDayDate,
 * then either a clock dialog or a direct onTimeSelected call supplies the time as milliseconds
 * past midnight. The two are summed and sent to the interaction handler as an option whose label
 * is client-formatted and whose value is epoch milliseconds.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.zennetec.nowchat.helpers.DateFormatUtils
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowviews.dateTimePickers.clock.TimePickerDialogFragment
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone
import javax.inject.Inject

internal class DateTimePickerControl @Inject constructor(
    interactionHandler: UIInteractionHandler,
    val dateUtils: DateFormatUtils
) : DateTimeControl(interactionHandler) {

    override fun onDateSelected(date: Date, context: Context) {
        // Kept in the shared field because the time callback reads it later; the lambda reads the
        // field when it fires, not a copy taken now.
        yearMonthDayDate = date
        TimePickerDialogFragment.newInstance(
            { dialogInterface, hour, minute, _ ->

                val calendar = GregorianCalendar(TimeZone.getTimeZone("UTC"))
                // Starting from the epoch in UTC leaves only the time of day in the calendar: for
                // 14:30 it ends at 14×3,600,000 + 30×60,000 = 52,200,000 ms.
                calendar.time = Date(0)
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, minute)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)

                dialogInterface?.dismiss()

                // The sum lands at the chosen time only if yearMonthDayDate marks the start of the
                // day; a day start plus 52,200,000 ms gives 14:30 UTC on that day.
                val date = Date(yearMonthDayDate.time + calendar.time.time)

                interactionHandler.handleInlineViewModel(viewModel,
                    Option(dateUtils.formatServerDateTimeToClientDateTime(date.time), date.time)
                )},
            false
        ).show((context as AppCompatActivity).supportFragmentManager, "timePicker")
    }

    override fun onTimeSelected(millisecondsFromMidnight: Long) {
        // Same sum as the dialog path; for example, 9:00 arrives as 32,400,000 ms.
        val date = Date(yearMonthDayDate.time + millisecondsFromMidnight)
        interactionHandler.handleInlineViewModel(viewModel,
            Option(dateUtils.formatServerDateTimeToClientDateTime(date.time), date.time)
        )
    }

}
