package app.choice

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice

/**
 * The items of an inline choice list: a chip per shown choice (multi- or single-select) and a
 * trailing header that summarizes the choices beyond the inline limit.
 */
sealed class ChoiceModels {
    /** A choice of a multi-select input; tapping toggles it in the value list. */
    data class ChoiceState(val option: Choice, val readOnly: Boolean, val isSelected: Boolean) : ChoiceModels()

    /** A choice of a single-select input; tapping replaces (or clears) the value. */
    data class SingleChoiceState(val option: Choice, val readOnly: Boolean, val isSelected: Boolean) : ChoiceModels()

    /** The closing row; tapping it shows the whole input. */
    data class ChoiceHeader(val text: String) : ChoiceModels()
}
