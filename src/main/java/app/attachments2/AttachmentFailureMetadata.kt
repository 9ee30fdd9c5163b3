/*
 * Flat record the repository converts to and from stored entities.
 */
package app.attachments2

data class AttachmentFailureMetadata(
    val originalFileName: String,
    val contentType: String,
    val fileSize: Long,
    val failureTimestamp: Long,
    val encryptedFileName: String
)
