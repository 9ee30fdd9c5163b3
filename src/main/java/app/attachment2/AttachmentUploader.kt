/*
 * Turns an upload path plus an optional table name and record id into an attachment action model
 * by chaining three injected factories. UploadUrlFactory builds the URL model,
 * attachmentWithUploadUrl wraps it as an attachment, and attachmentActionModel wraps that in turn.
 */
package app.attachment2

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.AttachmentActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.AttachmentActionModelFactory
import com.zennetec.sdk.rest.models.general.AttachmentFactory
import javax.inject.Inject

class AttachmentUploader
    @Inject
    constructor(
        private val attachmentFactory: AttachmentFactory,
        private val attachmentActionModelFactory: AttachmentActionModelFactory,
        private val urlModelFactory: UploadUrlFactory,
    ) {
        fun uploadAttachment(
            uploadUrl: String,
            tableName: String?,
            recordId: String?,
        ): AttachmentActionModel {
            // recordId is sent as the table_sys_id query parameter, and either value left null is
            // simply left out of the URL.
            val model = urlModelFactory.buildUploadUrl(uploadUrl, tableName, recordId)
            val attachment = attachmentFactory.attachmentWithUploadUrl(model)
            return attachmentActionModelFactory.attachmentActionModel(attachment)
        }
    }
