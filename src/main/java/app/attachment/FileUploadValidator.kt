package app.attachment

import android.app.Activity
import android.content.Context
import android.net.Uri
import logging.Logger
import com.zennetec.mobilesky.R
import java.io.File
import javax.inject.Inject
import viewmodel.AttachmentController

class FileUploadValidator @Inject constructor(
    private val fileChooserHelper: AttachmentController,
    private var maxFileSizeInMB: Int,
    private val context: Context,
    private var attachmentsDir: File
) {

    companion object

    /**
     * Validate upload file size
     * @return code (-1 indicates success, -2 indicates failure) and message - pre-formatted
     */
    fun validateUploadFileSize(filePath: String, context: Context?): Pair<Int, String> {
        // The passed context wins; the injected one is used only when it is null.
        val context = context ?: this.context
        val resultCode = -1
        val resultMessage = ""
        val result = resultCode to resultMessage
        val file = File(filePath)
        // Megabytes are decimal here: 5 MB gives 5,000,000 bytes. A file of exactly the limit
        // passes.
        val allowedFileSize = maxFileSizeInMB * 1000000

        Logger.nowLog("#validateUploadFileSize#allowedFileSize = $allowedFileSize")
        return if (file.length() > allowedFileSize) {
            -2 to
                context.getString(R.string.unable_to_upload_files_greater_than_n_mb,
                maxFileSizeInMB
            )
        } else {
            result
        }
    }

    /**
     * Validate the selected upload file; the file is deleted when validation fails.
     * @return code (-1 indicates success, -2 indicates failure) and message - pre-formatted
     */
    fun validateSelectedFile(
        resultCode: Int,
        requestCode: Int,
        contentType: String?,
        uri: Uri?,
        fileName: String?,
        context: Context?,
    ): Pair<Int, String> {
        val context = context ?: this.context
        // Checks run in order and the last failing one sets the message, so a missing content type
        // overrides earlier messages.
        var result = -1 to ""

        // file chooser did not return a successful result
        if (resultCode != Activity.RESULT_OK) {
            result = -2 to context.getString(R.string.cannot_pick_this_file)
        }

        // Returns early without deleting anything, since there is no file to delete.
        if (fileName == null) {
            return -2 to
                    context.getString(R.string.unable_to_upload_file)
        }
        val file = File(fileName)
        // A missing or empty file fails; a file of zero bytes counts as unusable.
        if (!file.exists() || file.length() == 0L) {
            result = -2 to
                    context.getString(R.string.unable_to_upload_file)
        }

        // Picker and camera collectors skip the readability check
        if (!fileChooserHelper.isPickerCollector(requestCode) && !fileChooserHelper.isCameraCollector(
                requestCode
            ) && !fileChooserHelper.canReadUri(context, uri)
        ) {
            result = -2 to context.getString(R.string.unable_to_read_file)
        }

        if (contentType == null) {
            result = -2 to context.getString(R.string.cannot_pick_this_file)
        }

        // a file that failed validation is deleted
        if (result.first != -1) {
            file.delete()
        }

        return result
    }

}
