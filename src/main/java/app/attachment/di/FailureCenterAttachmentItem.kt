/*
 * Pairs an attachment failure's metadata with its selection state.
 */
package app.attachment.di

import app.attachments2.AttachmentFailureMetadata

data class FailureCenterAttachmentItem(
    val attachmentMetadata: AttachmentFailureMetadata, val isSelected: Boolean
)
