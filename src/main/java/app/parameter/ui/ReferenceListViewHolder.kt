/*
 * Shows a reference-list input's value as read-only text in valueText, after binding the input and
 * the theme colors.
 */
package app.parameter.ui

import androidx.lifecycle.LiveData
import app.databinding.BaseFieldBinding
import app.factory.InputValue
import app.model.ThemeColors
import app.res.StringResIds
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.asReferenceListSelectionList

class ReferenceListViewHolder(
    private val binding: BaseFieldBinding,
) : InputViewHolder(binding) {
    /**
     * Joins display values with a comma and a space; a null displayValue becomes empty, so
     * selections with display values A, null and B give "A, , B".
     */
    private fun formatReferenceList(referenceListSelectionList: List<ReferenceListSelection>?): String? =
        referenceListSelectionList?.joinToString(
            ", ",
        ) { displayValueOrEmpty(it) }

    private fun displayValueOrEmpty(it: ReferenceListSelection): CharSequence = it.displayValue.orEmpty()

    override fun bindInput(
        inputValue: InputValue<Input>,
        isInputAloneInPage: Boolean,
        isInputFirstInPage: Boolean,
        themeColorsLiveData: LiveData<ThemeColors>,
    ) {
        binding.setInput(inputValue.inputElement)
        binding.setThemeColors(themeColorsLiveData)
        val context = binding.root.context
        // A single selection shows its own displayValue. Anything else is tried as a selection
        // list, falling back to the raw value's toString when that yields null; a null raw value
        // ends as null.
        val value =
            when (val rawValue = inputValue.value) {
                is ReferenceListSelection -> rawValue.displayValue
                else -> formatReferenceList(rawValue?.asReferenceListSelectionList()) ?: rawValue?.toString()
            }
        // A null value is shown as an empty field.
        binding.valueText.setText(value.orEmpty())
        if (value.isNullOrEmpty()) {
            context.getString(StringResIds.emptyValue)
        }
        context.getString(StringResIds.valueDescription)
        binding.executePendingBindings()
    }
}
