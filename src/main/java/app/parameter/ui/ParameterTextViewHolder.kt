/*
 * Binds a choice-style input showing either its text value or an "items selected" count.
 * formatValue turns the raw value into display text, hiding the text view when the result is
 * empty. The first input on a page, when mandatory and not hidden, is marked as shown after a
 * delay, and visibilityMap records this per parameter.
 */
package app.parameter.ui

import android.os.Handler
import androidx.lifecycle.LiveData
import app.databinding.ChoiceBinding
import app.common.DialogBuilder
import app.factory.InputValue
import app.model.ThemeColors
import app.res.StringResources
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.utils.ParameterActionUtils
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.utils.makeInvisible
import com.zennetec.sdk.utils.setVisible

class ParameterTextViewHolder(
    private val binding: ChoiceBinding,
    private val isDarkLiveData: LiveData<Boolean>,
    private val parameterViewModel: ParameterViewModel,
    private val mainThreadHandler: Handler,
    private val parameterDialogHelper: DialogBuilder,
    private val currentPositionInRecyclerView: Int,
) : InputViewHolder(binding) {

    /**
     * Notifies the binding's event handler, if present, and sets the parameter's visibilityMap
     * entry to true, which stops later binds from scheduling this again.
     */
    private fun markFirstShown(inputValue: InputValue<Input>, parameterName: String) {
        binding.eventHandler?.showElement(inputValue.inputElement)
        parameterViewModel.visibilityMap[parameterName] = true
    }

    /**
     * A list shows its size in the items-selected string, for example 3 entries give the string
     * with 3. A blank string or null shows the count 0 when maxEntries is above 1. Otherwise a
     * blank string is shown as it is and null gives "".
     */
    private fun formatValue(value: Any?, inputElement: Input): String {
        return when (value) {
            is List<*> -> {
                binding.root.context.getString(StringResources.context_items_selected, value.size)
            }
            is String -> {
                // maxEntries is stored as text; a missing or non-numeric value counts as 0, which
                // selects the plain-text branch.
                val maxEntries = inputElement.attributes?.maxEntries?.toIntOrNull() ?: 0
                if (value.isBlank() && maxEntries > 1) {
                    binding.root.context.getString(StringResources.context_items_selected, 0)
                } else {
                    value.toString()
                }
            }
            else -> value?.toString() ?: run {
                val maxEntries = inputElement.attributes?.maxEntries?.toIntOrNull() ?: 0
                if (maxEntries > 1) {
                    binding.root.context.getString(StringResources.context_items_selected, 0)
                } else {
                    ""
                }
            }
        }
    }

    override fun bindInput(
        inputValue: InputValue<Input>,
        isInputAloneInPage: Boolean,
        isInputFirstInPage: Boolean,
        themeColorsLiveData: LiveData<ThemeColors>,
    ) {
        binding.input = inputValue.inputElement
        val value = formatValue(inputValue.value, inputValue.inputElement)
        binding.valueTextView.text = value

        // An empty result, such as null with maxEntries of 1, makes the text view invisible.
        if (value.isEmpty()) {
            binding.valueTextView.makeInvisible()
        } else {
            binding.valueTextView.setVisible()
        }

        val parameterName = parameterViewModel.parameterId

        // Runs only for the page's first input and only while the parameter has no visibilityMap
        // entry.
        if (isInputFirstInPage && parameterViewModel.visibilityMap[parameterName] == null) {
            if (inputValue.inputElement.mandatory && !inputValue.inputElement.hidden) {
                // The call is posted on the handler with a 1000 ms delay rather than run during
                // binding.
                mainThreadHandler.postDelayed(
                    {
                        markFirstShown(
                            inputValue,
                            parameterName,
                        )
                    },
                    1000L,
                )
            }
        }

        binding.themeColors = themeColorsLiveData
        binding.isDark = this.isDarkLiveData
        // Null actions are dropped before the check.
        binding.hasInputActions =
            parameterViewModel.hasInputActions(inputValue.inputElement.parameterActions?.filterNotNull())

        ParameterActionUtils.bindInputActions(
            inputFormContainer = binding.inputFormContainer,
            inputElement = inputValue.inputElement,
            parameterLabel = inputValue.inputElement.label,
            parameterManager = parameterViewModel,
            dialogManager = parameterDialogHelper,
            currentInputItemPosition = currentPositionInRecyclerView,
        )

        binding.executePendingBindings()
    }
}
