/*
 * Runs after a submit succeeds: if both the upload queue and the pending-attachment list are
 * empty, it alerts and refreshes; otherwise it loops back into attachment processing.
 */
package com.zennetec.mobilesky.parameter

import android.app.Activity.RESULT_OK
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.general.Redirection
import app.attachment.AttachmentItem
import app.inputaction.attachment.PendingAttachment
import java.util.Queue

// Shows the alerts once nothing is left to upload; otherwise hands the pending uploads on.
internal fun ParameterTemplateFragment.onSuccessContinuation(
    alertResponse: Queue<AttachmentItem>,
    fragStack: List<PendingAttachment>,
    isSubmitSuccess: List<AlertModel>,
    isPropmtUser: Boolean,
    isReplaceAttachment: Boolean,
    currentScreen: DestinationScreen?,
    redirection: Redirection?
) {
    if (alertResponse.isEmpty() && fragStack.isEmpty()) {
        // The parent also receives the alerts with redirection details; the cast fails at runtime
        // if the parent is missing or is not a ParameterFragment.
        showAlerts(isSubmitSuccess, isPropmtUser)
        (parentFragment as ParameterFragment).showAlerts(isSubmitSuccess, isReplaceAttachment, currentScreen, redirection, isPropmtUser)
        getViewModel().refresh()
    } else {
        // Passes both queues back unchanged with RESULT_OK, so processing resumes with whatever is
        // still outstanding.
        processAttachmentResult(104, RESULT_OK, null, alertResponse, false, fragStack)
    }
}
