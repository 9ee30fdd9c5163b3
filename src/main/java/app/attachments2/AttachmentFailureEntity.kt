/*
 * Database row pairing base attachment info with a failure timestamp.
 */
package app.attachments2

import app.attachments3.BaseAttachmentInfo

data class AttachmentFailureEntity(
    val baseAttachmentInfo: BaseAttachmentInfo,
    val failureTimestamp: Long
)
