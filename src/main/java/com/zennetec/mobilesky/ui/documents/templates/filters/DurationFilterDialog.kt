/*
 * Shows a day, hour and minute picker that edits one end, "from" or "to", of a DurationFilter and
 * hands the filter back to a FilterHost when Done is pressed. State flows from arguments or saved
 * state into the day, hour, minute and showAny fields, then parseSelectedValue overrides them from
 * the filter's stored text. setupPickers then pushes those fields into the pickers. Picker changes
 * update the fields and the summary label. Only Done writes the fields back into the filter as
 * "day hour:minute:0" text, and Clear resets both the pickers and that filter slot. The "from"
 * value lives in selected slot 0 and the "to" value in slot 1, so an empty placeholder fills slot
 * 0 whenever only a "to" value exists.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.NumberPicker.OnValueChangeListener
import androidx.databinding.DataBindingUtil
import app.databinding.PickerRowBinding
import app.filter.FilterHost
import app.model.ThemeColors
import app.res.IdResources
import com.zennetec.mobilesky.R
import logging.Logger
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.rest.models.application.report.documents.filters.DurationFilter
import safeargs.SafeArgsDaggerFragment
import javax.inject.Inject
import java.lang.reflect.InvocationTargetException

class DurationFilterDialog : SafeArgsDaggerFragment(), OnValueChangeListener {

    /**
     * Backing field for binding; it is non-null only between onCreateView and onDestroyView.
     */
    private var _binding: PickerRowBinding? = null
    /**
     * Throws if read outside the view's lifetime, so callbacks that touch the views must run while
     * the view exists.
     */
    val binding: PickerRowBinding
        get() = _binding!!

    /**
     * Receives the edited filter on Done; resolved in onAttach.
     */
    private var listener: FilterHost? = null
    /**
     * The filter being edited in place; commitSelection and onClearClick change its values
     * directly.
     */
    private var durationFilter: DurationFilter? = null

    /**
     * True if this is the "from" duration
     */
    private var isFromDuration = true

    /**
     * Current picker selection; hour stays in 0..23 and minute in 0..59 because of the picker
     * ranges set in setupPickers.
     */
    private var day = 0
    private var hour = 0
    private var minute = 0
    /**
     * True while no concrete duration is chosen; the summary then shows the "any" label and Done
     * leaves the filter unchanged.
     */
    private var showAny = true

    /**
     * Fallback unit suffixes read in setupPickers; the formatters and updateSummary use them when
     * the property store has no prefix.
     */
    private lateinit var dayAbbreviation: String
    private lateinit var hourAbbreviation: String
    private lateinit var minuteAbbreviation: String

    @Inject
    lateinit var themeColors: ThemeColors

    @Inject
    lateinit var serviceNow: EnvironmentManager

    /* Lifecycle */
    override fun onAttach(context: Context) {
        // Looks for the host on the parent fragment first and then on the context, and fails fast
        // if neither implements FilterHost.
        super.onAttach(context)

        /** Assert fragment host **/
        listener = parentFragment as? FilterHost ?:
                (context as? FilterHost ?:
                throw RuntimeException("FilterListener not found!"))
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View?
    {
        // Inflate the picker layout
        _binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.picker_row, null, false)
        // Starts false; updateSummary sets it again from showAny once the state is known.
        binding.isMultiselectMode = false

        binding.themeColors = themeColors

        // Must run before setupPickers, which copies day, hour, minute and the filter title into
        // the views.
        restoreState(savedInstanceState)
        setupPickers()
        bindClickListeners()

        // Removes the title bar from the dialog's window when there is one; with no dialog the
        // call is skipped.
        dialog?.window?.requestFeature(android.view.Window.FEATURE_NO_TITLE)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the binding so a later view is inflated fresh and the old views are not held.
        _binding?.unbind()
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves every field so edits made before a configuration change survive, including picker
        // moves that were never committed.
        outState.putParcelable(KEY_DURATION_FILTER, durationFilter)
        outState.putBoolean(KEY_IS_FROM_DURATION, isFromDuration)
        outState.putInt(KEY_DAY, day)
        outState.putInt(KEY_HOUR, hour)
        outState.putInt(KEY_MINUTE, minute)
        outState.putBoolean(KEY_SHOW_ANY, showAny)
    }


    /* Interfaces and Abstract Stuff */
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        // Any user change turns the selection into a concrete duration, even if it is moved back
        // to 0.
        showAny = false

        // Matches the picker's view id to decide which field to update; an unknown id only
        // refreshes the summary.
        picker?.id?.also { pickerId ->
            when (pickerId) {
                IdResources.dayPicker -> day = newVal
                IdResources.hourPicker -> hour = newVal
                IdResources.minutePicker -> minute = newVal
            }
            updateSummary()
        }
    }


    /* Helper Functions */
    private fun bindClickListeners() {
        binding.doneButton.setOnClickListener { onDoneClick(it) }
        binding.cancelButton.setOnClickListener { onCancelClick(it) }
        binding.clearButton.setOnClickListener { onClearClick(it) }
    }

    private fun onDoneClick(view: View) {
        /** Set filter field values if selection was just changed **/
        if(!showAny) {
            commitSelection()
        }
        // Hands over the same filter object that was received, now holding the edited values.
        listener?.selectFilter(durationFilter)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onClearClick(view: View) {
        day = 0
        hour = 0
        minute = 0
        updatePickerValues()
        showAny = true

        /** Clear filter values if any are set **/
        durationFilter?.also { filter ->
            if(isFromDuration) {
                if (filter.selectedValues.size > 0) {
                    filter.removeValueFromAllValues(filter.getSelectedItemPosition(0))
                    filter.addValue("")
                    filter.removeSelectedItem(0)
                    filter.selectValueAtPosition("", 0)
                }
            }
            // Only clear the To filter if a From filter exists as well
            else if(filter.selectedValues.size > 1) {
                filter.removeValueFromAllValues(filter.getSelectedItemPosition(1))
                filter.removeSelectedItem(1)
            }
        }

        // showAny is already true here, so the label switches to "any".
        updateSummary()
    }

    /**
     * Advances the picker by one step through NumberPicker's private changeValueByOne method.
     * @param numberPicker - The picker to update
     */
    @SuppressLint("DiscouragedPrivateApi")
    private fun stepByOne(numberPicker : NumberPicker) {
        // Failures are logged and ignored, so the picker keeps its current value if the step
        // cannot be made.
        try {
            numberPicker.javaClass.getDeclaredMethod("changeValueByOne", Boolean::class.javaPrimitiveType)
                .apply { isAccessible = true }
                .invoke(numberPicker, true)
        } catch (e: NoSuchMethodException) {
            Logger.e(e)
        } catch (e: IllegalArgumentException) {
            Logger.e(e)
        } catch (e: IllegalAccessException) {
            Logger.e(e)
        } catch (e: InvocationTargetException) {
            Logger.e(e)
        }
    }

    /**
     * Saved state takes precedence over arguments. newInstance stores only the filter and the
     * side, so a fresh dialog starts at 0, 0, 0 with showAny true until parseSelectedValue reads
     * the filter.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        val args = safeArguments
        if (savedInstanceState != null) {
            // Restore last state from bundle
            durationFilter = if (savedInstanceState.containsKey(KEY_DURATION_FILTER)) {
                savedInstanceState.getParcelable(KEY_DURATION_FILTER)
            } else {
                null
            }
            isFromDuration = if (savedInstanceState.containsKey(KEY_IS_FROM_DURATION)) {
                savedInstanceState.getBoolean(KEY_IS_FROM_DURATION)
            } else {
                false
            }
            day = if (savedInstanceState.containsKey(KEY_DAY)) {
                savedInstanceState.getInt(KEY_DAY)
            } else {
                0
            }
            hour = if (savedInstanceState.containsKey(KEY_HOUR)) {
                savedInstanceState.getInt(KEY_HOUR)
            } else {
                0
            }
            minute = if (savedInstanceState.containsKey(KEY_MINUTE)) {
                savedInstanceState.getInt(KEY_MINUTE)
            } else {
                0
            }
            showAny = if (savedInstanceState.containsKey(KEY_SHOW_ANY)) {
                savedInstanceState.getBoolean(KEY_SHOW_ANY)
            } else {
                true
            }
        } else {
            // Restore initial state from args
            durationFilter = if (args.containsKey(KEY_DURATION_FILTER)) {
                args.getParcelable<DurationFilter>(KEY_DURATION_FILTER)
            } else {
                null
            }
            isFromDuration = if (args.containsKey(KEY_IS_FROM_DURATION)) {
                args.getBoolean(KEY_IS_FROM_DURATION)
            } else {
                false
            }
            day = if (args.containsKey(KEY_DAY)) {
                args.getInt(KEY_DAY)
            } else {
                0
            }
            hour = if (args.containsKey(KEY_HOUR)) {
                args.getInt(KEY_HOUR)
            } else {
                0
            }
            minute = if (args.containsKey(KEY_MINUTE)) {
                args.getInt(KEY_MINUTE)
            } else {
                0
            }
            showAny = if (args.containsKey(KEY_SHOW_ANY)) {
                args.getBoolean(KEY_SHOW_ANY)
            } else {
                true
            }
        }

        // Runs after both branches, so a stored filter value overrides restored picker fields
        // whenever that slot is non-empty.
        parseSelectedValue()
    }

    private fun setupPickers() {
        dayAbbreviation = resources.getString(R.string.label_days_abbreviation)
        hourAbbreviation = resources.getString(R.string.label_hours_abbreviation)
        minuteAbbreviation = resources.getString(R.string.label_minutes_abbreviation)

        binding.dayPicker.minValue = 0
        // Days range from 0 to 999, hours from 0 to 23 and minutes from 0 to 59;
        // updatePickerValues relies on these ranges when it sets the values.
        binding.dayPicker.maxValue = 999
        binding.dayPicker.setOnValueChangedListener(this)
        // The listener is attached before the step, and updatePickerValues later overwrites the
        // stepped value with the restored field.
        stepByOne(binding.dayPicker)

        binding.hourPicker.minValue = 0
        binding.hourPicker.maxValue = 23
        binding.hourPicker.setOnValueChangedListener(this)
        stepByOne(binding.hourPicker)

        binding.minutePicker.minValue = 0
        binding.minutePicker.maxValue = 59
        binding.minutePicker.setOnValueChangedListener(this)
        stepByOne(binding.minutePicker)

        // Formatters go on after the steps; each shows two digits followed by a unit suffix.
        binding.dayPicker.setFormatter { i -> formatDayLabel(i) }
        binding.hourPicker.setFormatter { i -> formatHourLabel(i) }
        binding.minutePicker.setFormatter { i -> formatMinuteLabel(i) }

        updatePickerValues()

        binding.filterTitle.text = durationFilter?.title

        updateSummary()

        // Gives all three pickers' selection dividers the theme's positive button color.
        tintDivider(binding.minutePicker, themeColors.positiveButtonColor)
        tintDivider(binding.hourPicker, themeColors.positiveButtonColor)
        tintDivider(binding.dayPicker, themeColors.positiveButtonColor)
    }

    /**
     * Uses the plural prefix above 9 and the singular one for 0 to 9, with the resource
     * abbreviation if the store or prefix is null; for example 3 becomes "03" followed by the
     * singular day prefix.
     */
    private fun formatDayLabel(i: Int): String {
        val dayAbbrv = when {
            i > 9 -> serviceNow.propertyStore?.formattingDaysPrefix ?: dayAbbreviation
            else -> serviceNow.propertyStore?.formattingDayPrefix ?: dayAbbreviation
        }
        return String.format("%02d%s", i, dayAbbrv)
    }

    private fun formatHourLabel(i: Int): String {
        val hourAbbrv = when {
            i > 9 -> serviceNow.propertyStore?.formattingHoursPrefix ?: hourAbbreviation
            else -> serviceNow.propertyStore?.formattingHourPrefix ?: hourAbbreviation
        }

        return String.format("%02d%s", i, hourAbbrv)
    }

    private fun formatMinuteLabel(i: Int): String {
        val minuteAbbrv = when {
            i > 9 -> serviceNow.propertyStore?.formattingMinutesPrefix ?: minuteAbbreviation
            else -> serviceNow.propertyStore?.formattingMinutePrefix ?: minuteAbbreviation
        }

        return String.format("%02d%s", i, minuteAbbrv)
    }

    /**
     * Reads the text in slot 0 for "from" and slot 1 for "to". For example "3 12:5:0" gives day 3,
     * hour 12 and minute 5; the seconds part is ignored. Empty text leaves the fields and showAny
     * untouched.
     */
    private fun parseSelectedValue() {
        durationFilter?.let {
            val selectedValue = if (isFromDuration)
                it.getSelectedItemPosition(0)
            else
                it.getSelectedItemPosition(1)
            val selectedValueLength: Int = selectedValue.count()

            // Parse value if one is passed in, formatted as "day hour:minute:second"
            if (selectedValueLength > 0) {
                showAny = false
                val values = selectedValue.split(" ")
                day = values[0].toInt()
                val time = values[1].split(":")
                hour = time[0].toInt()
                minute = time[1].toInt()
            }
        }
    }

    private fun tintDivider(picker: NumberPicker, theColor: Int) {
        // Scans the picker's own declared fields for the divider drawable and replaces it with a
        // solid color; if no such field exists, nothing changes.
        for (pf in picker.javaClass.declaredFields)
            if (pf.name == "mSelectionDivider") {
                pf.isAccessible = true
                try {
                    pf[picker] = ColorDrawable(theColor)
                } catch (e: IllegalArgumentException) {
                    Logger.e(e)
                } catch (e: Resources.NotFoundException) {
                    Logger.e(e)
                } catch (e: IllegalAccessException) {
                    Logger.e(e)
                }
                // Stops after the first match, whether or not the assignment succeeded.
                break
            }
    }

    /**
     * Called after setup and on Clear to move the pickers to the fields' values.
     */
    private fun updatePickerValues() {
        binding.dayPicker.value = day
        binding.hourPicker.value = hour
        binding.minutePicker.value = minute
    }

    /**
     * Updates the selected textview label to display the updated day/hour/minute values.
     */
    private fun updateSummary() {
        // The layout flag is the inverse of showAny, so it is true only while a concrete duration
        // is shown.
        binding.isMultiselectMode = !showAny

        if(showAny) {
            binding.selectedLabel.text = getString(R.string.label_any)
        }
        else {
            // Unlike the picker labels, these numbers are not zero-padded. For example day 3, hour
            // 12 and minute 5 give "3" plus the singular day prefix, " 12" plus the plural hour
            // prefix, and " 5" plus the singular minute prefix.
            val summary = StringBuilder()
            summary.append(day.toString())
            val dayAbbrv = when {
                day > 9 -> serviceNow.propertyStore?.formattingDaysPrefix ?: dayAbbreviation
                else -> serviceNow.propertyStore?.formattingDayPrefix ?: dayAbbreviation
            }
            summary.append(dayAbbrv)
            summary.append(" ")
            summary.append(hour.toString())
            val hourAbbrv = when {
                hour > 9 -> serviceNow.propertyStore?.formattingHoursPrefix ?: hourAbbreviation
                else -> serviceNow.propertyStore?.formattingHourPrefix ?: hourAbbreviation
            }
            summary.append(hourAbbrv)
            summary.append(" ")
            summary.append(minute.toString())
            val minuteAbbrv = when {
                minute > 9 -> serviceNow.propertyStore?.formattingMinutesPrefix ?: minuteAbbreviation
                else -> serviceNow.propertyStore?.formattingMinutePrefix ?: minuteAbbreviation
            }
            summary.append(minuteAbbrv)
            binding.selectedLabel.text = summary.toString()
        }
    }

    /**
     * Builds the stored text in the "day hour:minute:second" form that parseSelectedValue reads,
     * with seconds always 0; for example 3, 12 and 5 give "3 12:5:0".
     */
    private fun commitSelection() {
        durationFilter?.also {
            val value = StringBuilder()
            value.append(day.toString())
            value.append(" ")
            value.append(hour.toString())
            value.append(":")
            value.append(minute.toString())
            value.append(":0")
            val count = it.selectedValues.size
            // With nothing selected, a "to" value first needs an empty placeholder in slot 0 so
            // that it lands in slot 1.
            if(count == 0) {
                if (isFromDuration) {
                    it.addValue(value.toString())
                    it.selectValue(value.toString())
                } else {
                    it.addValue("")
                    it.selectValue("")
                    it.addValue(value.toString())
                    it.selectValue(value.toString())
                }
            }
            else {
                if (isFromDuration) {
                    // Replaces the old slot 0 value in both the value list and the selection,
                    // keeping it at index 0.
                    it.removeValueFromAllValues(it.getSelectedItemPosition(0))
                    it.addValue(value.toString())
                    it.removeSelectedItem(0)
                    it.selectValueAtPosition(value.toString(), 0)
                }
                else {
                    // Drops the old slot 1 value, then selectValue adds the new one after slot 0.
                    it.removeValueFromAllValues(it.getSelectedItemPosition(1))
                    it.addValue(value.toString())
                    if (count > 1)
                        it.removeSelectedItem(1)
                    it.selectValue(value.toString())
                }
            }
        }
    }

    /**
     * The same keys serve both the arguments and the saved state, so restoreState reads either
     * bundle the same way.
     */
    companion object {
        private const val KEY_DURATION_FILTER: String = "duration_filter"
        private const val KEY_IS_FROM_DURATION: String = "is_from_duration"
        private const val KEY_DAY: String = "day"
        private const val KEY_HOUR: String = "hour"
        private const val KEY_MINUTE: String = "minute"
        private const val KEY_SHOW_ANY: String = "show_any"

        /**
         * The only factory shown here; the picker values and showAny are left to their defaults
         * and to the filter's stored text.
         */
        fun newInstance(durationFilter: DurationFilter, isFromDuration: Boolean): DurationFilterDialog {
            val args = Bundle()
            args.putParcelable(KEY_DURATION_FILTER, durationFilter)
            args.putBoolean(KEY_IS_FROM_DURATION, isFromDuration)

            val fragment = DurationFilterDialog()
            fragment.safeArguments = args

            return fragment
        }
    }
}
