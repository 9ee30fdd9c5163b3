package com.zennetec.sdk.rest.models.general

import javax.inject.Inject

/**
 * Stateless factory with an injectable constructor, so callers can receive it through dependency
 * injection and replace it in tests.
 */
class AttachmentFactory @Inject constructor() {

    /**
     * Call this method to create an [Attachment] object and initialize it for upload.
     *
     * @param uploadUrl Server URL to upload the attachment.
     *
     * @return Object of type [Attachment].
     */
    fun attachmentWithUploadUrl(uploadUrl: UrlModel): Attachment {
        val attachment = Attachment()
        attachment.uploadUrl = uploadUrl
        return attachment
    }
}
