/*
 * Launches date and time picker dialogs for inline controls. Its selection view model and its
 * date/time callback target are stored as serializable entries in safeArguments. newInstance sends
 * date and date-time controls to a calendar picker and time controls to a clock picker. Each
 * picker's callback turns the chosen fields into a Date or into milliseconds and passes the result
 * to the DateTimeControl.
 */
package com.zennetec.nowchat.ui

import com.zennetec.nowchat.ui.controls.inline.DatePickerControl
import com.zennetec.nowchat.ui.controls.inline.DateTimeControl
import com.zennetec.nowchat.ui.controls.inline.DateTimePickerControl
import com.zennetec.nowchat.ui.controls.inline.ListSelectInlineControl
import com.zennetec.nowchat.ui.controls.inline.TimePickerControl
import com.zennetec.nowchat.ui.models.SelectOptionViewModel
import com.zennetec.nowviews.dateTimePickers.calendar.DatePickerDialogFragment
import com.zennetec.nowviews.dateTimePickers.clock.TimePickerDialogFragment
import androidx.fragment.app.DialogFragment
import safeargs.SafeArgsDaggerFragment
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

abstract class TimeSelectFragment : SafeArgsDaggerFragment() {

    /**
     * Each read deserializes the value from safeArguments. A write puts the value and then assigns
     * safeArguments back, so the bundle is stored again through its setter.
     */
    var datePickerViewModel: SelectOptionViewModel?
        get() = safeArguments.getSerializable(KEY_VIEW_MODEL) as? SelectOptionViewModel
        set(value) {
            safeArguments = safeArguments.apply {
                putSerializable(KEY_VIEW_MODEL, value)
            }
        }

    protected var dateSelectedHandler: DateTimeControl?
        get() = safeArguments.getSerializable(KEY_CONTROLLER_TYPE) as? DateTimeControl
        set(value) {
            safeArguments = safeArguments.apply { putSerializable(KEY_CONTROLLER_TYPE, value) }
        }

    /**
     * Uses the device's default time zone and locale at the time the fragment is constructed.
     */
    val calendar = GregorianCalendar(TimeZone.getDefault(), Locale.getDefault())

    companion object {

        const val KEY_CONTROLLER_TYPE = "controllerType"
        private const val KEY_VIEW_MODEL = "vm"

        fun newInstance(viewModel: SelectOptionViewModel, control: ListSelectInlineControl, dateTimeHandler: DateTimeControl): DialogFragment {
            return when (control) {
                is DateTimePickerControl, is DatePickerControl -> {
                    // Sets the date to local midnight with zero milliseconds. The handler runs
                    // only when the picker view has a context, but the dialog is dismissed either
                    // way.
                    DatePickerDialogFragment.newInstance { view, year, month, dayOfMonth ->
                        view?.context?.let {
                            val calendar = GregorianCalendar(TimeZone.getDefault(), Locale.getDefault())
                            calendar.set(year, month, dayOfMonth, 0, 0, 0)
                            calendar.set(Calendar.MILLISECOND, 0)
                            dateTimeHandler.onDateSelected(calendar.time, it)
                        }
                        view?.dismiss()
                    }
                }
                is TimePickerControl -> TimePickerDialogFragment.newInstance(
                        { view, hourOfDay, minute, seconds ->
                            val calendar = GregorianCalendar(TimeZone.getTimeZone("UTC"))
                            // Starting from the epoch in UTC leaves only the time of day, so the
                            // result is milliseconds since midnight: 14:30 gives 52,200,000. The
                            // picker's seconds argument is ignored.
                            calendar.time = Date(0)
                            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                            calendar.set(Calendar.MINUTE, minute)
                            calendar.set(Calendar.SECOND, 0)
                            calendar.set(Calendar.MILLISECOND, 0)
                            // The dialog is dismissed before the handler runs, the reverse of the
                            // order in the date branch.
                            view?.dismiss()
                            dateTimeHandler.onTimeSelected(calendar.time.time)
                        },
                        false
                    )
                else -> throw Exception("Unexpected control type when trying to create a date picker fragment: $control")
            }
        }
    }
}
