package com.zennetec.nowchat.ui.controls.inline

import android.app.Application
import android.net.Uri
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.repo.FileOperationRepo
import com.zennetec.nowchat.repo.FileUploadUIActionRepo
import com.zennetec.nowchat.ui.models.Option
import java.io.File
import java.io.IOException
import javax.inject.Inject

/**
 * The file side of FileUploadControl: makes the file a camera photo is written to, and turns a
 * photo or a picked document into the option the upload takes (display name, local file path).
 * Failures are shown through the file upload UI actions.
 */
class FileUploadControlFileHandler @Inject constructor(
    private val application: Application,
    private val fileRepo: FileOperationRepo,
    private val fileUploadUIActionRepo: FileUploadUIActionRepo
) {

    /** A new local file for the camera to write to, or null (after the error message) when none can be made. */
    fun createImageFile(): File? =
        try {
            fileRepo.requestImageFile()
        } catch (e: IOException) {
            NowChatLog.e("FileUploadControlFileHandler: could not create image file", e)
            fileUploadUIActionRepo.showInternalFileError()
            null
        }

    /** The content uri the camera app is given for the file. */
    fun uriForFile(file: File): Uri = fileRepo.requestFileUri(file)

    /** The upload option for a photo the camera wrote to file. */
    fun optionForCapturedImage(file: File): Option<String> = Option(file.name, file.absolutePath)

    /**
     * The upload option for a picked document: its content is copied to a local file under the
     * picked name, since the upload reads a file path.
     */
    fun optionForSelectedUri(uri: Uri): Option<String>? {
        val fileName = fileRepo.requestFileName(uri)
        if (fileName == null) {
            fileUploadUIActionRepo.showFileNameError()
            return null
        }
        return try {
            val storageDir = File(application.filesDir, "attachments")
            if (!storageDir.exists()) storageDir.mkdirs()
            val file = File(storageDir, fileName)
            val input = application.contentResolver.openInputStream(uri)
                ?: throw IOException("No content for $uri")
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            Option(fileName, file.absolutePath)
        } catch (e: IOException) {
            NowChatLog.e("FileUploadControlFileHandler: could not copy selected file", e)
            fileUploadUIActionRepo.showInternalFileError()
            null
        }
    }
}
