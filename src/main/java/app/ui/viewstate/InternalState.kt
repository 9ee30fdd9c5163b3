package app.ui.viewstate

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import ll.ViewAction

/**
 * What the refine sheet remembers between view actions: the text typed into the string input
 * being refined, that input, and the keyboard's last visibility.
 */
data class InternalState(
    val text: String = "",
    val action: Input? = null,
    val keyboardAction: ViewAction.KeyboardVisibilityAction? = null,
)
