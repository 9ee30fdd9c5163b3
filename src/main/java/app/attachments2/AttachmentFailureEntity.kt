package app.attachments2

import app.attachments.AttachmentInfo

/**
 * Pairs the stored attachment info with the time its upload failed.
 */
data class AttachmentFailureEntity(
    val baseAttachmentInfo: AttachmentInfo,
    val failureTimestamp: Long
)
