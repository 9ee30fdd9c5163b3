package app.ui.viewstate

import app.ui.state.TextSelection
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import ll.ViewAction

/**
 * What the refine sheet remembers between view actions: the text typed into the string input
 * being refined, that input, the keyboard's last visibility, the selected part of the text and
 * the refine settings.
 */
data class InternalState(
    val text: String = "",
    val action: Input? = null,
    val keyboardAction: ViewAction.KeyboardVisibilityAction? = null,
    val textSelection: TextSelection = TextSelection.None,
    val settings: RefineSettings = RefineSettings(),
)

/** Whether refining is switched on for the sheet; on unless a caller turns it off. */
data class RefineSettings(val enabled: Boolean = true) {
    fun isEnabled(): Boolean = enabled
}
