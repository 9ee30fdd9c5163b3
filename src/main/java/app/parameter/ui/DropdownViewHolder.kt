/*
 * Binds one choice input to a card and shows the labels of its current selection as text.
 * bindInput first passes the value to an AffectedInputViewHolder, which is built from the card's
 * shimmer view, offline state, theme colors and the view model's validation errors. It then asks
 * the view model to resolve dependent choices and binds the resolved input. Selected labels are
 * looked up among the resolved choices, so a value that no resolved choice holds adds no label.
 * Last, the action form is set up and pending bindings are flushed.
 */
package app.parameter.ui

import android.os.Handler
import androidx.lifecycle.LiveData
import app.common.DialogBuilder
import app.databinding.CardBinding
import app.factory.InputValue
import app.model.ThemeColors
import app.res.OfflineModeManager
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.utils.ParameterActionUtils
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

class DropdownViewHolder(
    private val binding: CardBinding,
    private val isDarkLiveData: LiveData<Boolean>,
    private val viewModel: ParameterViewModel,
    private val mainThreadHandler: Handler,
    offlineModeTracker: OfflineModeManager,
    themeColorsLiveData: LiveData<ThemeColors>,
    private val parameterDialogHelper: DialogBuilder,
    private val currentPositionInRecyclerView: Int
) : InputViewHolder(binding) {
    /**
     * Created once per holder and reused on every bind; it gets the new value before it is bound
     * as settings.
     */
    private val inputHolder = AffectedInputViewHolder<Input>(
        binding.shimmerView,
        offlineModeTracker,
        themeColorsLiveData,
        viewModel.validationErrors,
        this,
        binding
    )

    override fun bindInput(
        inputValue: InputValue<Input>,
        isInputAloneInPage: Boolean,
        isInputFirstInPage: Boolean,
        themeColorsLiveData: LiveData<ThemeColors>
    ) {
        inputHolder.setInputValue(inputValue)
        // The resolved input drives the binding and the label lookup, while the action form below
        // still receives the unresolved inputElement.
        val resolvedInput = viewModel.resolveDependentChoices(inputValue.inputElement)
        super.announceIfFocused(
            resolvedInput,
            viewModel,
            mainThreadHandler
        )
        // A null value is replaced here so that it takes the String branch below instead of
        // neither branch.
        val value = if (inputValue.value != null) inputValue.value else ""
        var selectedLabel = ""
        binding.input = resolvedInput
        binding.status = themeColorsLiveData
        binding.loading = this.isDarkLiveData
        binding.settings = inputHolder
        binding.expanded = this.viewModel.hasInputActions(resolvedInput.parameterActions)
        // Null entries are dropped so that the lookups can read value and label directly.
        val choices =
            if (resolvedInput.choices != null) resolvedInput.choices!!.filterNotNull() else emptyList()
        // Show the labels of the selected choice values
        if (value is Collection<*>) {
            // Each selected value maps to the label of the first choice with an equal value, in
            // selection order; for values ["a","c"] and choices a→Apple, c→Cherry, the text is
            // "Apple, Cherry".
            selectedLabel = value.map { selectedValue ->
                    choices.firstOrNull { choice -> choice.value == selectedValue as? String }?.label
                }.joinToString(", ")
        } else if (value is String) {
            // For a single value, the text changes only when a matching choice has a non-null
            // label; otherwise it stays empty.
            val matchingChoice = choices.firstOrNull { choice -> choice.value == value }
            if (matchingChoice != null && matchingChoice.label != null) {
                selectedLabel = matchingChoice.label!!
            }
        }

        binding.valueText.setText(selectedLabel)
        ParameterActionUtils.setupInputForm(
            binding.inputFormContainer,
            inputValue.inputElement,
            inputValue.inputElement.label,
            this.viewModel,
            this.parameterDialogHelper,
            currentPositionInRecyclerView
        )
        // Applies the data binding now, so that a recycled card shows this input at once rather
        // than on a later frame.
        binding.executePendingBindings()
    }
}
