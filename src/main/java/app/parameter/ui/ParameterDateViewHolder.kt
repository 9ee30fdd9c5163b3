/*
 * Binds a date/time input into its row. An AffectedInputViewHolder helper handles shimmer, offline
 * state and validation errors. parameterDateItemHelper stores the value and formats its text, and
 * ParameterActionUtils attaches the row's action buttons.
 */
package app.parameter.ui

import android.annotation.SuppressLint
import android.os.Handler
import androidx.lifecycle.LiveData
import app.databinding.DateTimeBinding
import app.factory.InputValue
import app.injection.singleton.ParameterNumberItemFactory
import app.model.ThemeColors
import app.res.OfflineModeManager
import app.common.DialogBuilder
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.utils.ParameterActionUtils
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

class ParameterDateViewHolder(
    private val binding: DateTimeBinding,
    private val mainThreadHandler: Handler,
    private val themeColorsLiveData: LiveData<ThemeColors>,
    private val isDarkLiveData: LiveData<Boolean>,
    private val offlineModeTracker: OfflineModeManager?,
    private val parameterDateItemHelper: ParameterNumberItemFactory,
    private val viewModel: ParameterViewModel,
    private val parameterDialogHelper: DialogBuilder,
    private val currentPositionInRecyclerView: Int,
) : InputViewHolder(binding) {

    /**
     * The helper is created once per holder and receives each new input value in bindInput.
     */
    private val inputFormHelper =
        AffectedInputViewHolder<Input>(
            binding.shimmerView,
            offlineModeTracker,
            themeColorsLiveData,
            viewModel.validationErrors,
            this,
            binding,
        )

    /**
     * Binds an input value to the date/time UI elements.
     */
    @SuppressLint("SimpleDateFormat")
    override fun bindInput(
        inputValue: InputValue<Input>,
        isInputAloneInPage: Boolean,
        isInputFirstInPage: Boolean,
        themeColorsLiveData: LiveData<ThemeColors>,
    ) {
        val input = inputValue.inputElement

        // Announce the accessibility message when the element comes into focus.
        super.announceIfFocused(input, viewModel, mainThreadHandler)

        // The helper gets the value before it is assigned to the binding, so the layout reads the
        // current input.
        inputFormHelper.setInputValue(inputValue)
        binding.input = inputValue.inputElement

        binding.inputFormHelper = inputFormHelper

        // The date/time is saved to the helper's map first; the formatted text is then written
        // straight to the view instead of through data binding.
        parameterDateItemHelper.saveDateTimeToMap(inputValue)
        binding.valueTextView.text =
            parameterDateItemHelper.formatValue(
                inputValue,
                binding.root.context,
            )

        binding.themeColors = themeColorsLiveData
        binding.isDark = this.isDarkLiveData
        // The action flag is computed from the input's parameter actions before the buttons are
        // bound.
        binding.hasInputActions = viewModel.hasInputActions(input.parameterActions)

        ParameterActionUtils.bindInputActions(
            inputFormContainer = binding.inputFormContainer,
            inputElement = inputValue.inputElement,
            parameterLabel = inputValue.inputElement.label,
            parameterManager = viewModel,
            dialogManager = parameterDialogHelper,
            currentInputItemPosition = currentPositionInRecyclerView,
        )

        // Pending bindings are flushed so a recycled row shows the new input at once.
        binding.executePendingBindings()
    }
}
