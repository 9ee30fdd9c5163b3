package com.zennetec.mobilesky.parameter

import android.app.Activity.RESULT_OK
import app.attachment.AttachmentItem
import app.inputaction.attachment.PendingAttachment
import java.util.Queue

// Finishes the upload once nothing is left; otherwise hands the pending uploads on.
internal fun ParameterTemplateFragment.uploadQueueContinuation(
    alertResponse: Queue<AttachmentItem>,
    fragStack: List<PendingAttachment>
) {
    // The upload finishes only when both the queue and the pending attachment list are empty.
    if (alertResponse.isEmpty() && fragStack.isEmpty()) {
        onAttachmentsUploaded()
        getViewModel().refresh()
    } else {
        // Uploads remain, so they go back through the upload result handling with RESULT_OK.
        processAttachmentResult(104, RESULT_OK, null, alertResponse, false, fragStack)
    }
}
