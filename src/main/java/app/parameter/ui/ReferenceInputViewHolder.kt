/*
 * Binds a reference input to a value row. It shows the chosen entries as text, builds the row's
 * spoken description, sets the enabled state, and passes the mandatory flag and validation errors
 * to the accessibility binder. A value arrives either as a single selection or as something that
 * can be turned into a selection list; plain toString is the last fallback.
 */
package app.parameter.ui

import android.os.Handler
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import app.databinding.RankingBinding
import app.factory.InputValue
import app.model.ThemeColors
import app.res.OfflineModeManager
import app.res.ResourceIds2
import app.common.AccessibilityBinder
import app.common.DialogBuilder
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.utils.ParameterActionUtils
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.asReferenceListSelectionList

class ReferenceInputViewHolder(
    private val binding: RankingBinding,
    private val isDarkLiveData: LiveData<Boolean>,
    private val viewModel: ParameterViewModel,
    private val mainThreadHandler: Handler,
    private val offlineModeTracker: OfflineModeManager,
    private val parameterVoiceOver: AccessibilityBinder,
    themeColorsLiveData: LiveData<ThemeColors>,
    private val parameterDialogHelper: DialogBuilder,
    private val currentPositionInRecyclerView: Int
) : InputViewHolder(binding) {

    private val referenceFormItem: AffectedInputViewHolder<Input> =
        AffectedInputViewHolder(binding.shimmerView, offlineModeTracker, themeColorsLiveData, viewModel.validationErrors, this, binding)

    override fun bindInput(inputValue: InputValue<Input>, isInputAloneInPage: Boolean, isInputFirstInPage: Boolean, themeColorsLiveData: LiveData<ThemeColors>) {
        referenceFormItem.setInputValue(inputValue)
        val inputElement = inputValue.inputElement
        announceIfFocused(inputElement, viewModel, mainThreadHandler)
        val value = inputValue.value

        with(binding) {
            val context = root.context
            setFormItem(referenceFormItem)
            setInput(inputElement)
            // A reference input follows the view model's progress flag. Any other type is enabled
            // only while not offline.
            setIsEnabled(if (inputElement.type == InputType.REFERENCE) viewModel.getProgressFlag().get() else !offlineModeTracker.isOffline)
            // A single selection shows its own display value. A list is joined, so entries "A" and
            // "B" give "A, B". If no list can be made, the value's toString is used, and a null
            // value shows empty text.
            val displayValue = when (value) {
                is ReferenceListSelection -> value.displayValue
                else -> value?.asReferenceListSelectionList().referenceListText() ?: value?.toString()
            }
            valueText.setText(displayValue.orEmpty())
            // A null or empty display value puts the empty-value description before the field
            // description.
            valueContainer.contentDescription = buildString {
                if (displayValue.isNullOrEmpty()) {
                    append(context.getString(ResourceIds2.emptyValueDescription))
                }
                append(context.getString(ResourceIds2.referenceFieldDescription))
            }
            setThemeColors(themeColorsLiveData)
            setIsDark(isDarkLiveData)
            setHasActions(viewModel.hasInputActions(inputElement.parameterActions))
            parameterVoiceOver.bindAccessibility(this, inputElement.mandatory, viewModel.validationErrors)
            ParameterActionUtils.bindInputForm(inputFormContainer, inputValue.inputElement, inputValue.inputElement.label, viewModel, parameterDialogHelper, currentPositionInRecyclerView)
            setInfoButtonVisible(inputFormContainer.infoButton.isVisible)
            executePendingBindings()
        }
    }

    /**
     * A null list returns null, so the caller falls back to toString. An empty list returns an
     * empty string. An entry without a display value adds empty text between the commas.
     */
    private fun List<ReferenceListSelection>?.referenceListText(): String? = this?.joinToString(", ") { it.displayValue.orEmpty() }
}
