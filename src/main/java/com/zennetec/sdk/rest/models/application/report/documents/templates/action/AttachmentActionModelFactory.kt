/*
 * Injectable factory that wraps a given attachment in a new AttachmentActionModel. It sets the
 * attachment after a no-argument construction.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action

import com.zennetec.sdk.rest.models.general.Attachment
import javax.inject.Inject

class AttachmentActionModelFactory @Inject constructor() {

    fun attachmentActionModel(attachment: Attachment): AttachmentActionModel {
        return AttachmentActionModel().also {
            it.attachment = attachment
        }
    }
}
