/*
 * Declares a file uploader that returns a string for each upload and can cancel one upload by its
 * ID or clear all uploads.
 */
package app.attachments

import com.zennetec.sdk.rest.models.general.UrlModel
import java.io.File

interface FileUploader {
    @Throws(Exception::class)
    fun uploadFile(
        urlModel: UrlModel,
        file: File,
        filename: String,
        contentType: String,
        fileUploadId: String
    ): String

    fun cancelUpload(uploadID: String)

    fun clearUploads()
}
