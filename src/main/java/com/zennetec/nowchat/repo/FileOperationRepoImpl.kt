/*
 * Carries out attachment file operations through the application context. It creates empty .jpg
 * files under an attachments folder in app-private storage, exposes them through FileProvider, and
 * names picked Uris only when their MIME type maps to an extension.
 */
package com.zennetec.nowchat.repo

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.utilities.getFileName
import javax.inject.Inject
import java.io.File
import java.io.IOException
import java.text.DateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Concrete implementation of file manipulation capabilities.
 */
class FileOperationRepoImpl @Inject constructor(private val nowChat: NowChat) : FileOperationRepo {

    /**
     * File.createTempFile adds a random suffix, so files created within the same second still get
     * distinct names.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp: String = defaultStringFormat(Date(), "UTC")
        val imageFileName = "imageInputPhoto_$timeStamp"
        val storageDir = File(nowChat.application.filesDir, "attachments")
        // The folder must exist first, because createTempFile throws IOException otherwise.
        if (!storageDir.exists()) storageDir.mkdirs()

        return File.createTempFile(imageFileName, ".jpg", storageDir)
    }

    /**
     * Formats only the time of day, in the locale's default style, so the name carries no date.
     */
    private fun defaultStringFormat(date: Date, timezone: String): String {
        val dateFormatter = DateFormat.getTimeInstance()
        dateFormatter.timeZone = TimeZone.getTimeZone(timezone)
        return dateFormatter.format(date)
    }

    private fun getExtensionType(uri: Uri): String? {
        val cr: ContentResolver = nowChat.application.baseContext.contentResolver
        val mime = MimeTypeMap.getSingleton()
        // getType returns null for an unknown type, and a null MIME type gives a null extension.
        val type = cr.getType(uri)
        return mime.getExtensionFromMimeType(type)
    }

    private fun getFileName(uri: Uri): String? {
        var filename: String? = null
        val extAvailable = getExtensionType(uri)
        // Without a known extension, no name is produced and the method returns null after
        // logging.
        if (extAvailable != null) {
            val context: Context = nowChat.application.baseContext
            filename = context.getFileName(uri)
            // The fallback is the attachment_name string with the extension appended directly.
            if (filename == null) {
                filename = nowChat.application.getString(R.string.attachment_name) + extAvailable
            }
        } else {
            NowChatLog.e("failure getting fileName")
        }
        return filename
    }

    /**
     * getUriForFile throws IllegalArgumentException when no provider has this authority or the
     * file lies outside the provider's configured paths.
     */
    private fun getImageFileUri(imageFile: File): Uri {
        /**
         * Make a "secure" Uri for this image file
         */
        val uri = FileProvider.getUriForFile(
            nowChat.application.applicationContext,
            nowChat.application.packageName + ".nowchat.fileprovider",
            imageFile
        )
        return uri
    }

    override fun requestFileName(uri: Uri) = getFileName(uri)

    override fun requestFileUri(imageFile: File) = getImageFileUri(imageFile)

    @Throws(IOException::class)
    override fun requestImageFile() = createImageFile()
}
