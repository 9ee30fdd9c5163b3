/*
 * Shows a dialog that changes the hour and minute of one end of a DateFilter's selected range. On
 * first creation the state comes from the fragment arguments, and after recreation it comes from
 * the saved bundle. initTimeFromFilter then seeds pickedHour and pickedMinute, which
 * setupTimePicker pushes into a themed TimePicker built in code. On OK the picker values are
 * copied back, applyTimeToFilter rewrites the matching selected value, and the filter is passed to
 * the host's removeFilter before the dialog closes. readState must run before setupTimePicker
 * because the picker reads the picked fields.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TimePicker
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import databinding.TimeFilterDialogBinding
import app.filter.FilterHost
import app.model.ThemeColors
import app.res.ResourceIdsMain
import com.zennetec.mobilesky.utils.PickerThemer
import com.zennetec.sdk.rest.models.application.report.documents.filters.DateFilter
import java.util.Calendar
import javax.inject.Inject
import safeargs.SafeArgsDaggerFragment

class TimeFilterDialogFragment : SafeArgsDaggerFragment() {

    /**
     * Set only in onCreateView, so reading binding before that throws.
     */
    private lateinit var _binding: TimeFilterDialogBinding

    val binding: TimeFilterDialogBinding
        get() = _binding

    private var listener: FilterHost? = null

    private var dateFilter: DateFilter? = null

    /**
     * True edits the start of the range and false edits the end.
     */
    private var isFromTime: Boolean = true

    private var is24HourView: Boolean = false

    /**
     * Hour in 0..23 form, as taken from Calendar.HOUR_OF_DAY and as TimePicker.hour expects.
     */
    private var pickedHour: Int = 0
    private var pickedMinute: Int = 0

    private lateinit var timePicker: TimePicker

    @Inject
    lateinit var themeColors: ThemeColors

    @Inject
    lateinit var isDark: LiveData<Boolean>


    private fun readState(savedInstanceState: Bundle?) {
        val arguments = safeArguments
        if (savedInstanceState != null) {
            dateFilter = savedInstanceState.takeIf { it.containsKey("date_filter") }?.run {
                getParcelable<DateFilter>("date_filter")
            }

            // A missing key falls back to false, the end time, not to the field's default of true.
            isFromTime = savedInstanceState.takeIf { it.containsKey("is_from_time") }?.run {
                getBoolean("is_from_time")
            } ?: false

            is24HourView =
                savedInstanceState.takeIf { it.containsKey("is_24_hour_view") }?.run {
                    getBoolean("is_24_hour_view")
                } ?: false
        } else {
            dateFilter = arguments.takeIf { it.containsKey("date_filter") }?.run {
                getParcelable<DateFilter>("date_filter")
            }

            isFromTime = arguments.takeIf { it.containsKey("is_from_time") }?.run {
                getBoolean("is_from_time")
            } ?: false

            is24HourView =
                arguments.takeIf { it.containsKey("is_24_hour_view") }?.run {
                    getBoolean("is_24_hour_view")
                } ?: false
        }
        // Runs in both branches. If dateFilter is null, the picked time stays 0:00.
        initTimeFromFilter()
    }

    private fun toCalendar(dateInMilliseconds: Long): Calendar {
        // Uses the device's default time zone, so hours and minutes are local time.
        return Calendar.getInstance().also { it.timeInMillis = dateInMilliseconds }
    }

    private fun setupTimePicker(is24HourView: Boolean) {
        val context = requireContext()
        val isDark = isDark.value ?: false

        timePicker = PickerThemer.createTimePicker(isDark, context)

        PickerThemer.themeTimePicker(timePicker, themeColors, context)

        PickerThemer.adjustTimePickerLayout(timePicker, binding.btnOk, context)


        // The picker is created here rather than inflated, so it must be added to the container by
        // hand.
        binding.timePickerContainer.addView(timePicker)

        // The 24-hour mode only changes the display, because hour is still set in 0..23 below.
        timePicker.setIs24HourView(is24HourView)

        timePicker.hour = pickedHour
        timePicker.minute = pickedMinute
    }

    private fun initTimeFromFilter() {
        dateFilter?.let { filter ->
            val selectedDateInLong = filter.selectedDateInLong
            // The start uses the first element and the end uses the last. For a list of two values
            // both ends match applyTimeToFilter.
            val dateInMilliseconds =
                if (isFromTime) selectedDateInLong[0] else selectedDateInLong[selectedDateInLong.size - 1]

            toCalendar(dateInMilliseconds).apply {
                pickedHour = this[Calendar.HOUR_OF_DAY]
                pickedMinute = this[Calendar.MINUTE]
            }
        }
    }

    private fun applyTimeToFilter() {
        dateFilter?.run {
            val selectedDateInLong = selectedDateInLong

            // The end time is read from index 1, so editing the end needs at least two selected
            // values or the index access throws.
            val oldTimeInMilliseconds =
                if (isFromTime) selectedDateInLong[0] else selectedDateInLong[1]

            // keep the same date of the old time
            val calendar = toCalendar(oldTimeInMilliseconds).apply {
                set(Calendar.HOUR_OF_DAY, pickedHour)
                set(Calendar.MINUTE, pickedMinute)
            }

            // replace the old date
            removeValueFromAllValues(oldTimeInMilliseconds.toString())
            // Only hour and minute change, so the day, seconds and milliseconds of the old value
            // are kept. For example, an old value at 09:30 on some day with 14:05 picked gives
            // 14:05 on that same day, and its millisecond string replaces the old one.
            addValue(calendar.timeInMillis.toString())

            // select the new time
            removeSelectedItem(if (isFromTime) 0 else 1)
            // The start time is selected at position 0 so it stays first. The end time goes
            // through selectValue.
            if (isFromTime) {
                selectValueAtPosition(calendar.timeInMillis.toString(), 0)
            } else {
                selectValue(calendar.timeInMillis.toString())
            }
        }
    }

    private fun bindClickListeners() {
        binding.btnOk.setOnClickListener(::onOkClicked)
        binding.btnCancel.setOnClickListener(::onCancelClicked)
    }

    /**
     * dismiss dialog, apply and update the selected date in long
     */
    private fun onOkClicked(view: View) {
        // Copied before applyTimeToFilter, which reads only the picked fields and not the picker.
        pickedHour = timePicker.hour
        pickedMinute = timePicker.minute

        applyTimeToFilter()

        // Skipped when there is no listener, and receives the filter already changed above.
        listener?.removeFilter(dateFilter)

        dismiss()
    }

    /**
     * dismiss dialog; no updates
     */
    private fun onCancelClicked(view: View) {
        // No values are written back, because the filter is changed only in the OK path.
        dismiss()
    }

    //region Overrides
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A FilterHost parent fragment is preferred over the activity. With neither, attaching
        // fails with a RuntimeException.
        listener = (parentFragment as? FilterHost) ?: (context as? FilterHost)
                ?: throw RuntimeException("FilterListener not found!")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, and the returned root is handed to the framework.
        _binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            ResourceIdsMain.time_filter_dialog,
            null,
            false
        )

        readState(savedInstanceState)

        setupTimePicker(is24HourView)

        bindClickListeners()

        binding.setThemeColors(themeColors)

        // Remove the title bar
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The check guards against destroying a view before onCreateView assigned the binding.
        if (::_binding.isInitialized) {
            binding.unbind()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // pickedHour and pickedMinute are not saved, because readState recomputes them from the
        // saved filter.
        outState.putParcelable("date_filter", dateFilter)
        outState.putBoolean("is_from_time", isFromTime)
        outState.putBoolean("is_24_hour_view", is24HourView)
    }
    //endregion

    companion object Factory {
        /**
         * Writes the same keys that readState looks for.
         */
        fun newInstance(dateFilter: DateFilter, isFromTime: Boolean, is24HourView: Boolean) =
            TimeFilterDialogFragment().apply {
                safeArguments =
                    Bundle().apply {
                        putParcelable("date_filter", dateFilter)
                        putBoolean("is_from_time", isFromTime)
                        putBoolean("is_24_hour_view", is24HourView)
                    }
            }
    }
}
