/*
 * Dialog for picking a limit in whole hours from 1 to 23, or unlimited through a toggle. onAttach
 * finds the OnTimeSetListener before any view exists. onCreateView then builds the binding, fills
 * the views from the saved tracking duration, wires the buttons and binds the theme. Confirm
 * reports the choice through onTimeSet and dismisses the dialog.
 */
package app.injection3

import android.app.TimePickerDialog.OnTimeSetListener
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.NumberPicker
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import app.databinding.ButtonsPickerBindingBase
import app.model.ThemeColors
import app.di.LayoutIds
import app.di.StringIds
import com.zennetec.mobilesky.utils.DateTimeUtils
import com.zennetec.sdk.utils.AccessibilityUtils
import dagger.android.support.DaggerDialogFragment
import geolocation.CallbackHandler
import javax.inject.Inject
import android.view.accessibility.AccessibilityManager

/**
 * DialogFragment class to handle the UI for the Hour picker dialog
 */
class HourPickerDialogFragment : DaggerDialogFragment() {

    @Inject
    lateinit var themeColors: ThemeColors

    @Inject
    lateinit var isDark: LiveData<Boolean>

    @Inject
    lateinit var geolocationPreferences: CallbackHandler

    private lateinit var binding: ButtonsPickerBindingBase
    private lateinit var listener: OnTimeSetListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned first, because setupViews and setupClickListeners both read
        // the lateinit binding and would throw if it were unset.
        binding = setupBinding()

        setupViews()
        setupClickListeners()

        binding.themeColors = themeColors
        binding.darkMode = isDark
        dialog?.setTitle(getString(StringIds.hour_picker_title_start) + getString(StringIds.hour_picker_title_end))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return binding.root
    }

    private fun setupClickListeners() {
        binding.confirmButton.setOnClickListener { onConfirmClicked(it) }
        binding.cancelButton.setOnClickListener { onCancelClicked(it) }
    }

    private fun onConfirmClicked(view: View) {
        // Unlimited maps to 0, which is outside the picker's 1 to 23 range, so the receiver can
        // tell it apart from any picked hour.
        val selectedHour = if (binding.unlimitedToggle.isChecked) {
            0
        } else {
            binding.hourPicker.value
        }
        // There is no TimePicker to pass, so the view is null and the minute is always 0.
        listener.onTimeSet(null, selectedHour, 0)
        dismiss()
    }

    private fun onCancelClicked(view: View) = dismiss()

    private fun setupViews() {
        binding.titleView.contentDescription = getString(StringIds.hour_picker_title_start) + getString(StringIds.hour_picker_title_end)
        binding.hourPicker.apply {
            minValue = 1
            maxValue = 23
            setFormatter { this@HourPickerDialogFragment.formatHour(it) }
            setOnValueChangedListener { picker, oldValue, newValue -> this@HourPickerDialogFragment.announceValueChange(picker, oldValue, newValue) }
            // Clears the input filters of the picker's text field
            (getChildAt(0) as? EditText)?.filters = arrayOf()
        }

        // The stored value is treated as minutes and divided by 60 with integer division, so 150
        // becomes 2. A value of 0 means unlimited and leaves the picker at its default value.
        val limitMinutes = geolocationPreferences.trackingDuration
        if (limitMinutes != 0) {
            binding.hourPicker.value = limitMinutes / 60
        }
        binding.unlimitedToggle.apply {
            val toggleColor =
                if (isDark.value == true) themeColors.titleTextColor else themeColors.statusBarColor
            this.setTextColor(toggleColor)
            // The listener is set before isChecked, so checking the toggle for an unlimited value
            // fires onUnlimitedToggled and disables the picker right away.
            setOnCheckedChangeListener { button, isChecked -> onUnlimitedToggled(button, isChecked) }
            isChecked = limitMinutes == 0
        }
    }

    private fun formatHour(value: Int): String  {
        val pluralText = DateTimeUtils.pluralText(resources, value)
        // Formatting with "%s" returns pluralText unchanged.
        return String.format("%s", pluralText)
    }

    private fun announceValueChange(picker: NumberPicker, oldValue: Int, newValue: Int) {
        val accessibilityManager = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val newValueText = DateTimeUtils.pluralText(resources, newValue)
        val oldValueText = DateTimeUtils.pluralText(resources, oldValue)
        // The spoken announcement joins the new and old hour texts with "replace" between them.
        val announcement = "$newValueText replace $oldValueText"
        AccessibilityUtils.sendAnnouncement(accessibilityManager, announcement,context?.packageName ?: "")
    }

    private fun onUnlimitedToggled(button: CompoundButton, checked: Boolean) {
        binding.hourPicker.isEnabled = !checked
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A parent fragment listener takes priority over the host context. If neither implements
        // OnTimeSetListener, attaching fails with a RuntimeException.
        listener = if (parentFragment != null && parentFragment is OnTimeSetListener) {
            parentFragment as OnTimeSetListener
        } else if (context is OnTimeSetListener) {
            context
        } else {
            throw RuntimeException("OnTimeSetListener not found!")
        }
    }

    private fun setupBinding(): ButtonsPickerBindingBase {
        // The layout is inflated without a parent and is not attached, because onCreateView
        // returns its root for the dialog to add.
        return DataBindingUtil.inflate(
            LayoutInflater.from(context),
            LayoutIds.hour_picker_dialog,
            null,
            false
        )
    }
}
