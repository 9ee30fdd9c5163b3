package app.parameter.ui

import androidx.lifecycle.LiveData
import app.factory.InputValue
import app.model.ThemeColors
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputElement

/**
 * Interface for components that can bind input values to the UI.
 */
interface InputBinder<T : InputElement> {
    /**
     * Binds input values to the UI
     *
     * @param inputValue Input value, containing the input element and its value
     * @param isInputAloneInPage Whether the input is the only element in the page
     * @param isInputFirstInPage Whether the input is the first element in the page
     * @param themeColorsLiveData LiveData providing theme colors for UI styling
     */
    fun bindInput(
        inputValue: InputValue<T>,
        isInputAloneInPage: Boolean = true,
        isInputFirstInPage: Boolean = true,
        themeColorsLiveData: LiveData<ThemeColors>
    )
}
