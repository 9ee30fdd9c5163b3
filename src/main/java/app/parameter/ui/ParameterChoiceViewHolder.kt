/*
 * Binds a choice input into a data-bound row. bindInput announces focus, turns the stored value
 * into comma-separated label text and sets the theme, dark-mode and action flags on the binding.
 * It then attaches the input's form and runs the pending bindings. Each rebind rebuilds the text
 * from the InputValue passed in, so nothing is carried over between rows.
 */
package app.parameter.ui

import android.os.Handler
import androidx.lifecycle.LiveData
import app.common.DialogBuilder
import app.databinding.DetailBinding2
import app.factory.InputValue
import app.model.ThemeColors
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.utils.ParameterActionUtils
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

class ParameterChoiceViewHolder(
    private val binding: DetailBinding2,
    private val viewModel: ParameterViewModel,
    private val isDarkLiveData: LiveData<Boolean>,
    private val mainThreadHandler: Handler,
    private val parameterDialogHelper: DialogBuilder,
    private val currentPositionInRecyclerView: Int,
) : InputViewHolder(binding) {
    override fun bindInput(
        inputValue: InputValue<Input>,
        isInputAloneInPage: Boolean,
        isInputFirstInPage: Boolean,
        themeColorsLiveData: LiveData<ThemeColors>,
    ) {
        val input = inputValue.inputElement
        announceIfFocused(input, viewModel, mainThreadHandler)

        // A null stored value falls back to input.orderedChoices, so the text is built from those
        // choices instead.
        val value = inputValue.value ?: input.orderedChoices
        binding.input = input
        val text =
            when (value) {
                is Collection<*> -> {
                    // Entries that are not a Choice, or that have a null label, become empty
                    // strings: A, a null-label choice and B give "A, , B".
                    value.joinToString(", ") { (it as? Choice)?.label ?: "" }
                }

                is Choice -> {
                    // A single Choice shows only its own label. Any other value type falls through
                    // to empty text.
                    value.label ?: ""
                }

                else -> {
                    ""
                }
            }
        binding.valueText.text = text
        binding.status = themeColorsLiveData
        binding.darkMode = isDarkLiveData
        binding.hasActions = viewModel.hasInputActions(input.parameterActions)

        /**
         * Bind form to the input container
         */
        ParameterActionUtils.bindInputForm(
            container = binding.inputFormContainer,
            input = input,
            formLabel = input.label,
            viewModel = viewModel,
            parameterDialogHelper = parameterDialogHelper,
            currentPositionInRecyclerView = currentPositionInRecyclerView,
        )
        // Applies the variables set above at once rather than on the next frame, so a reused row
        // does not briefly show the previous input's values.
        binding.executePendingBindings()
    }
}
