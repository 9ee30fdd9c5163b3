/*
 * Decides whether an input change is reported at once or delayed through ChangeDebouncer.
 */
package app.inject.repository

import com.zennetec.mobilesky.utils.DocumentKey
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import javax.inject.Inject
import obrelia.OfflineSettings

class InputChangeHandler @Inject constructor(
    private val debouncer: ChangeDebouncer,
    private val debouncePropertyProvider: OfflineSettings
) {

    companion object {
        private val SUPPORTED_TYPES = listOf(InputType.STRING, InputType.NUMBER)
    }

    fun handleChange(
        documentKey: DocumentKey,
        input: Input,
        value: Any?,
        onChangeHandler: (DocumentKey, String?) -> Unit
    ) {
        // Branch order matters: offline mode always reports immediately, an emptied value cancels
        // any pending debounced change and reports now, other STRING and NUMBER changes are
        // debounced, and all other types report at once. For example, typing 12 into a NUMBER
        // field and clearing it within 1.5 seconds drops the pending 12 and reports the cleared
        // field immediately.
        when {
            debouncePropertyProvider.getIsOfflineEnabled() ->
                onChangeHandler(documentKey, input.name)
            value == "" -> {
                debouncer.cancelPending()
                onChangeHandler(documentKey, input.name)
            }
            input.type in SUPPORTED_TYPES ->
                debouncer.submitChange(documentKey, input.name) { key, changedInputName ->
                    onChangeHandler(key, changedInputName)
                }
            else -> onChangeHandler(documentKey, input.name)
        }
    }
}
