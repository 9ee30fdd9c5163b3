package com.zennetec.mobilesky.parameter

import com.zennetec.sdk.rest.responces.AlertResponse
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds the upload queue and the input action queue, then continues on [Dispatchers.Main]
 * with [uploadQueueContinuation].
 * Body of the coroutine started by [ParameterTemplateFragment.uploadAttachments].
 *
 * @param attachmentResponse The response containing attachment details.
 */
internal suspend fun ParameterTemplateFragment.uploadAttachmentsContinuation(
    isReplaceName: Boolean,
    attachmentResponse: Map<String, AlertResponse.AttachmentResponse>,
) {
    // A fresh upload builds its queue from the response; a replace-name run reuses the pending
    // queue.
    val uploadQueue =
        if (!isReplaceName) {
            getViewModel().prepareUploadQueue(attachmentResponse)
        } else {
            getViewModel().getReplacedAttachmentQueue()
        }

    // The input actions follow the same switch: pending actions for the current attachment items
    // when replacing, otherwise actions taken from the response.
    val inputActionQueue =
        if (isReplaceName) {
            parameterViewModel.consumeAttachments(attachmentResponse)
        } else {
            parameterViewModel.mapAttachments(attachmentResponse)
        }

    Logger.log("#uploadAttachments#uploadQueue = $uploadQueue and inputActionQueue = $inputActionQueue")
    // Continues on the main thread, since the continuation handles the fragment and its UI.
    withContext(Dispatchers.Main) {
        uploadQueueContinuation(uploadQueue, inputActionQueue)
    }
}
