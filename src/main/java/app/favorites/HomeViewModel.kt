/*
 * Dialog fragment that lets the user pick a dismiss time from
 * TemporaryBannerFragment.durationOptions and stores the choice in BannerPreferenceManager.
 * onCreateView inflates and themes the layout. setupPickers then fills the picker from the
 * options, preselects the stored time, and adapts it for numeric input, accessibility and large
 * fonts. bindClickListeners wires the two buttons. The picker's value is an index into
 * durationOptions, so the list must be the same at setup and at confirmation.
 */
package app.favorites

import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import app.databinding.PickerBindingBase
import app.model.ThemeColors
import app.res.ResourceIds
import app.res.ResourceIds2
import app.res.ResourceIdsMain
import app.ui.components.FontScale
import com.zennetec.sdk.utils.dpToPx
import com.zennetec.sdk.utils.AccessibilityUtils
import com.zennetec.storage.BannerPreferenceManager
import dagger.android.support.DaggerDialogFragment

class HomeViewModel @javax.inject.Inject constructor() : DaggerDialogFragment() {

    @javax.inject.Inject
    lateinit var themeColors: ThemeColors

    @javax.inject.Inject
    lateinit var isDark: LiveData<Boolean>

    @javax.inject.Inject
    lateinit var preferences: BannerPreferenceManager

    private var timeSetListener: TimePickerDialog.OnTimeSetListener? = null
    private lateinit var binding: PickerBindingBase

    private fun onConfirmClick(view: View) {
        // The picker value is an index, so the stored dismiss time is the option at that position,
        // not the index itself.
        preferences.setDismissTime(TemporaryBannerFragment.durationOptions[binding.picker.value])
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun indexOfValue(value: Int): Int {
        val position = TemporaryBannerFragment.durationOptions.indexOf(value)
        // indexOf gives -1 for a stored time that is not in the list, which maps to index 0, so
        // the first option is preselected.
        return if (position <= -1) 0 else position
    }

    private fun setupPickers() {
        binding.picker.minValue = 0
        // The range 0 to size - 1 pairs each picker value with one option, and displayedValues
        // below supplies exactly one label per value.
        binding.picker.maxValue = TemporaryBannerFragment.durationOptions.size - 1
        binding.picker.value = indexOfValue(preferences.dismissTimeSeconds)
        // The title uses titleTextColor only when isDark currently holds true; false or no value
        // yet uses dialogBackgroundColor.
        binding.titleView.setTextColor(if (isDark.value == true) themeColors.titleTextColor else themeColors.dialogBackgroundColor)

        val displayedValues = mutableListOf<String>().apply {
            TemporaryBannerFragment.durationOptions.forEach {
                // Each label is the dismiss_time_option format string with the option number
                // passed as a string argument.
                add(String.format(binding.root.context.resources.getString(ResourceIdsMain.dismiss_time_option), it.toString()))
            }
        }.toTypedArray()
        binding.picker.displayedValues = displayedValues

        // The picker's own text field, so it can take numeric input
        val numberPickerId = resources.getIdentifier("android:id/numberpicker_input", "id", binding.picker.context.packageName)
        val inputEditText = binding.picker.findViewById<EditText>(numberPickerId)
        inputEditText?.apply {
            // setRawInputType switches the keyboard to numbers without changing how the text is
            // displayed.
            setRawInputType(InputType.TYPE_CLASS_NUMBER)
            configureInput(this)
        }

        context?.let {
            val fontScale = it.applicationContext.resources.configuration.fontScale
            // The picker is widened to the large width dimension only when the font scale is above
            // the Largest step.
            if (fontScale > FontScale.Largest.value) {
                binding.picker.layoutParams.width = resources.getDimension(ResourceIds.dismiss_time_picker_large_width).dpToPx(it).toInt()
            }
        }
    }

    private fun configureInput(numInput: EditText) {
        context?.let {
            // The node text hook is installed only if an accessibility service is on when the
            // picker is set up; enabling one later does not add it.
            if (AccessibilityUtils.isAccessibilityServiceEnabled(it)) {
                with(AccessibilityUtils) {
                    numInput.setAccessibilityNodeInfo {
                        describeForAccessibility(this)
                    }
                }
            }
        }
    }

    private fun describeForAccessibility(node: AccessibilityNodeInfoCompat) {
        // While the default dismiss time is set, the option 10 gets its own spoken text
        if (preferences.isDefaultDismissTime) {
            // If 10 is not among the options, indexOf returns -1, which a picker value of 0 or
            // more never equals, so no node text is set.
            if (binding.picker.value == TemporaryBannerFragment.durationOptions.indexOf(10)) {
                val contentDescription = String.format(
                    binding.root.context.resources.getString(ResourceIdsMain.dismiss_time_default_option),
                    TemporaryBannerFragment.durationOptions[binding.picker.value].toString()
                )
                node.text = contentDescription
            }
        }
    }

    private fun bindClickListeners() {
        binding.negativeButton.setOnClickListener { onConfirmClick(it) }
        binding.positiveButton.setOnClickListener { onCancelClick(it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without a parent fragment, no listener is looked up. With one, either the parent or the
        // host context must implement OnTimeSetListener, or attaching throws.
        parentFragment?.let { parFragment ->
            timeSetListener = when {
                parFragment is TimePickerDialog.OnTimeSetListener -> parFragment
                context is TimePickerDialog.OnTimeSetListener -> context
                else -> throw RuntimeException("OnTimeSetListener not found!")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be inflated before setupPickers and bindClickListeners run, because both
        // read it.
        binding = DataBindingUtil.inflate(inflater, ResourceIds2.dismiss_time_picker_dialog, container, false)
        binding.status = themeColors
        binding.loading = isDark
        val title = getString(ResourceIdsMain.dismiss_time_title)
        dialog?.setTitle(title)
        binding.titleView.contentDescription = title
        setupPickers()
        bindClickListeners()
        return binding.root
    }
}
