/*
 * Binds a boolean form input to either a switch or a checkbox, chosen by the input's render type.
 * It sends user toggles back through the binding's event handler and gives each control a spoken
 * label that includes the checked state. Each bind detaches the change listener, sets the checked
 * state, then reattaches it, so only user changes reach the event handler. While an accessibility
 * service is on and the input is editable, a tap on the surrounding container also toggles the
 * control. A listener on the system accessibility manager applies this again whenever
 * accessibility turns on or off.
 */
package app.parameter.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.CompoundButton
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.common.DialogBuilder
import app.databinding.NumberBinding
import app.factory.InputValue
import app.model.ThemeColors
import app.res.OfflineModeManager
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.utils.ParameterActionUtils
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RenderType
import com.zennetec.sdk.utils.AccessibilityUtils
import com.zennetec.sdk.utils.ViewUtils

class BooleanInputViewHolder(
    private val binding: NumberBinding,
    private val isDarkLiveData: LiveData<Boolean>,
    themeColorsLiveData: LiveData<ThemeColors>,
    offlineModeTracker: OfflineModeManager,
    private val viewModel: ParameterViewModel,
    private val parameterDialogHelper: DialogBuilder,
    private val currentPositionInRecyclerView: Int
) : InputViewHolder(binding), LifecycleOwner {

    private val accessibilityManager by lazy { createAccessibilityManager() }

    private val switchFormItem: AffectedInputViewHolder<Input>
    private val checkBoxFormItem: AffectedInputViewHolder<Input>
    /**
     * Copied from the bound input in bindInput. Together with the accessibility state, it decides
     * whether container clicks toggle the control.
     */
    private var readOnly = false

    init {
        // Reading the lazy property here creates the manager. The callback ignores the flag it
        // gets and checks the service state again in updateClickListeners.
        accessibilityManager.addAccessibilityStateChangeListener { enabled -> onAccessibilityStateChanged(enabled) }

        switchFormItem = AffectedInputViewHolder(binding.shimmerViewSwitch, offlineModeTracker, themeColorsLiveData, viewModel.validationErrors, this, binding)
        checkBoxFormItem = AffectedInputViewHolder(binding.shimmerViewCheckBox, offlineModeTracker, themeColorsLiveData, viewModel.validationErrors, this, binding)
    }

    /**
     * The switch and the checkbox share this listener, so whichever one is shown reports through
     * the same path. A read-only input, a missing event handler or a missing input turns a change
     * into a no-op.
     */
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        if (binding.input?.readOnly == true) {
            return@OnCheckedChangeListener
        }
        binding.eventHandler?.apply {
            val input = binding.input ?: return@apply
            setInputValue(input, isChecked)
        }
    }

    override fun bindInput(inputValue: InputValue<Input>, isInputAloneInPage: Boolean, isInputFirstInPage: Boolean, themeColorsLiveData: LiveData<ThemeColors>) {
        switchFormItem.setInputValue(inputValue)
        checkBoxFormItem.setInputValue(inputValue)
        val inputElement = inputValue.inputElement
        val value = inputValue.value
        with(binding) {
            setInput(inputValue.inputElement)
            // Only the CHECKBOX render type picks the checkbox item. A missing attribute or any
            // other type falls back to the switch.
            setFormItem(if (inputValue.inputElement.attributes?.renderType == RenderType.CHECKBOX) checkBoxFormItem else switchFormItem)
            // Detaching first keeps setChecked from firing the listener, which would write the
            // stored value straight back as if the user had changed it.
            switchView.setOnCheckedChangeListener(null)
            checkBox.setOnCheckedChangeListener(null)
            setChecked(value.toBoolean())
            switchView.setOnCheckedChangeListener(checkedChangeListener)
            checkBox.setOnCheckedChangeListener(checkedChangeListener)
            setThemeColors(themeColorsLiveData)
            setIsDark(isDarkLiveData)
            setHasActions(viewModel.hasInputActions(inputElement.parameterActions))
            ParameterActionUtils.bindInputForm(inputFormContainer, inputValue.inputElement, inputValue.inputElement.label, viewModel, parameterDialogHelper, currentPositionInRecyclerView)
            setInfoButtonVisible(inputFormContainer.infoButton.isVisible)
            executePendingBindings()
        }
        // Set before updateClickListeners, which reads it.
        readOnly = inputElement.readOnly
        updateClickListeners()
        // A delegate is set only on a container reported as displayed. Each delegate reads the
        // checked state live when the accessibility node is built.
        if (ViewUtils.isDisplayed(binding.checkBoxContainer)) {
            binding.checkBoxContainer.setAccessibilityLabel(binding.checkBox.id, inputElement, ::labelOf)
        }
        if (ViewUtils.isDisplayed(binding.switchContainer)) {
            binding.switchContainer.setAccessibilityLabel(binding.switchView.id, inputElement, ::switchLabelOf)
        }
    }

    private fun labelOf(inputElement: Input) = formatLabel(inputElement).orEmpty()

    private fun onAccessibilityStateChanged(enabled: Boolean) {
        updateClickListeners()
    }

    private fun createAccessibilityManager(): AccessibilityManager {
        return itemView.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    }

    private fun switchLabelOf(inputElement: Input) = formatLabel(inputElement).orEmpty()

    /**
     * Flipping isChecked fires checkedChangeListener, so a container tap writes the value just as
     * a direct tap would. In every other case container clicks are cleared.
     */
    private fun updateClickListeners() {
        val context = itemView.context
        if (AccessibilityUtils.isAccessibilityServiceEnabled(context) && !readOnly) {
            binding.checkBoxContainer.setOnClickListener { toggleCheckBox(it) }
            binding.switchContainer.setOnClickListener { toggleSwitch(it) }
        } else {
            binding.checkBoxContainer.setOnClickListener(null)
            binding.switchContainer.setOnClickListener(null)
        }
    }

    private fun toggleCheckBox(view: View) {
        val checked = binding.checkBox.isChecked
        binding.checkBox.isChecked = !checked
    }

    private fun toggleSwitch(view: View) {
        val checked = binding.switchView.isChecked
        binding.switchView.isChecked = !checked
    }

    /**
     * A Boolean passes through and a String goes through parseBoolean, so "TRUE" gives true and
     * "yes" gives false. Null and any other type give false.
     */
    private fun Any?.toBoolean(): Boolean = (this as? Boolean ?: (this as? String)?.let(java.lang.Boolean::parseBoolean)) ?: false

    private fun ViewGroup.setAccessibilityLabel(booleanViewId: Int, inputElement: Input, accessibilityLabel: (Input) -> String) {
        ViewCompat.setAccessibilityDelegate(this, AccessibilityLabelDelegate(booleanViewId, accessibilityLabel, inputElement))
    }
}
