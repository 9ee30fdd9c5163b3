/*
 * Immutable value holding an attachment's key, content type, size and file name.
 */
package app.attachments3

data class BaseAttachmentInfo(
    val fileKey: String,

    val contentType: String,

    val fileSize: Long,

    val fileName: String
)
