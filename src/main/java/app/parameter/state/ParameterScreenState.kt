/*
 * Immutable snapshot of one parameter screen as stored in ParameterScreenStateCache: its
 * presentation, unsaved-changes flag, confirmation info, tab and resumability.
 */
package app.parameter.state

import com.zennetec.mobilesky.ui.dynamic_menu.core.Tab
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.UnsavedChangesConfirmationDialogInfo

data class ParameterScreenState(
    val parameterScreenPresentationState: PresentationState,
    val trackInputUpdateTimestamps: Boolean,
    val dirty: Boolean,
    val unsavedChangesConfirmationDialogInfo: UnsavedChangesConfirmationDialogInfo?,
    val tab: Tab?,
    val resumable: Boolean
)
