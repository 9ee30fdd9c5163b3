/*
 * Builds target files with timestamp names, copies streams into them inside an RxJava Single, and
 * resolves display names for URIs. It also opens a file decrypted from secure storage through an
 * app chooser. Name generation flows through createFile. openFileWithChooser chains decryption, a
 * FileProvider URI, an open intent from the factory and a chooser, and shows an error snackbar and
 * returns at the first step that fails.
 */
package com.zennetec.mobilesky.utils

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import app.feedback.Severity
import app.model.ThemeColors
import app.res.ResourceIds2
import com.zennetec.sdk.utils.FileUtils
import com.zennetec.storage.SecureStorage
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileNameUtils {

    /**
     * Produces 14 digits with one-second resolution, so two names made in the same second are
     * equal.
     */
    private val fileNameFormat: DateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)

    @JvmStatic
    fun streamToFileSingle(inputStream: InputStream, filename: String?, baseDir: File?): Single<File> =
        Single.create { e ->
            writeStreamToFile(filename, baseDir, inputStream, e)
        }

    /**
     * An exception thrown inside Single.create becomes an error on the Single. The File is emitted
     * only after the whole stream has been copied.
     */
    private fun writeStreamToFile(
        filename: String?, baseDir: File?, iStream: InputStream,
        emitter: SingleEmitter<File>
    ) {
        val file = createFile(filename, null, baseDir)
        val oStream = FileOutputStream(file)
        iStream.copyTo(oStream)
        emitter.onSuccess(file)
    }

    @JvmStatic
    fun createTimestampedFile(baseDir: File?): File = createFile(fileNameFormat.format(Date()), null, baseDir)

    @JvmStatic
    fun createTimestampedFileWithExtension(baseDir: File?, extension: String?): File = createFile(fileNameFormat.format(Date()), extension, baseDir)

    @JvmStatic
    fun createFile(filename: String?, ext: String?, baseDir: File?): File {
        val mFilename = filename ?: fileNameFormat.format(Date())
        val candidateFileName = if (ext != null) "$mFilename.$ext" else mFilename
        return File(baseDir, candidateFileName)
    }

    @JvmStatic
    fun createFileForMimeType(baseDir: File?, mimeType: String?): File {
        // An unknown MIME type gives a null extension, so the timestamped name then has no
        // extension.
        val extension = MimeTypeMap.getSingleton()
            .getExtensionFromMimeType(mimeType)
        return createTimestampedFileWithExtension(baseDir, extension)
    }

    private fun getFileExtension(contentResolver: ContentResolver, uri: Uri): String? {
        return try {
            // The !! turns a missing name into an exception, which the catch maps to null.
            // "a.tar.gz" gives "gz", and a name with no dot is returned whole because lastIndexOf
            // yields -1.
            val uriFileName = getFileNameFromUri(uri, contentResolver)!!
            return uriFileName.substring(uriFileName.lastIndexOf(".") + 1)
        } catch (ex: Exception) {
            null
        }
    }

    @JvmStatic
    fun getFileNameFromUri(uri: Uri?, contentResolver: ContentResolver): String? {
        // Try the queried display name first, then fall back to the last path segment.
        return queryDisplayName(uri, contentResolver) ?: getFileNameFromPath(uri)
    }

    private fun getFileNameFromPath(uri: Uri?): String? {
        // For path "/docs/a.txt" this yields "a.txt". A path without any slash gives null, and one
        // ending in a slash gives an empty string.
        return uri?.path?.let {
            if (it.contains("/"))
                it.substring(it.lastIndexOf('/') + 1)
            else
                null
        }
    }

    private fun queryDisplayName(uri: Uri?, contentResolver: ContentResolver): String? {
        if (uri == null) return null
        // Only content URIs are queried. Others, such as file URIs, fall through to null so the
        // caller uses the path instead.
        if (uri.scheme != null && uri.scheme == "content") {
            try {
                val cursor = contentResolver.query(uri, null, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    // getColumnIndex returns -1 when the column is missing.
                    if (columnIndex >= 0) {
                        return cursor.getString(columnIndex)
                    }
                }
            } catch (e: SecurityException) {
                // This exception can occur if the app doesn't have permission to access the URI.
                timber.log.Timber.e(e)
            } catch (e: IllegalArgumentException) {
                // This can happen with a malformed URI.
                timber.log.Timber.e(e)
            }
        }

        return null
    }

    @JvmStatic
    fun openFileWithChooser(
        ctx: Context, fileVault: SecureStorage, intentFactory: IntentFactory,
        contentType: String?, view: View?, themeColors: ThemeColors?,
        vararg fileKey: String
    ) {
        val file = try {
            fileVault.decryptToTempFile(*fileKey)
        } catch (e: FileNotFoundException) {
            timber.log.Timber.e(e)
            CustomSnackbar.makeFromText(
                ctx.getString(ResourceIds2.file_not_found),
                Severity.ERROR,
                themeColors
            ).makeSnackbarFor(view)
            return
        }

        // FileProvider throws IllegalArgumentException if this authority is not declared for a
        // provider whose configured paths cover the file.
        val uri = FileProvider.getUriForFile(
            ctx,
            "com.example.requestor.fileprovider",
            file
        )
        val openFile = try {
            intentFactory.createOpenFileIntent(contentType, uri, ctx.packageManager)
        } catch (e: IntentFactory.MAMBlockedException) {
            CustomSnackbar.makeFromRes(
                ResourceIds2.mam_warning,
                Severity.ERROR,
                themeColors
            ).setAction(ResourceIds2.dismiss_title) { snackbar -> snackbar.dismiss() }
                .withDuration(3).makeSnackbarFor(view)
            return
        }
        // A null intent is treated as no app being able to open the file. The message then names
        // the extension taken from the URI's display name, or the content type when no name is
        // found.
        if (openFile != null) {
            val chooser = Intent.createChooser(openFile, ctx.getString(ResourceIds2.open_with))
            ctx.startActivity(chooser)
        } else {
            val fileExtension = getFileExtension(ctx.contentResolver, uri)
            CustomSnackbar.makeFromText(
                ctx.getString(ResourceIds2.no_app_found, fileExtension ?: contentType),
                Severity.ERROR,
                themeColors
            )
                .makeSnackbarFor(view)
        }
    }

    fun getMimeType(fileName: String, full: Boolean = true): String? = FileUtils.getMimeType(fileName, full)
}
