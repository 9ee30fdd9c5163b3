/*
 * Adapts the base file store to the attachment file manager interface, mostly by delegating each
 * call to an inherited method. saveFromUri is the only method with its own logic. It accepts only
 * file-scheme URIs, stores the file, and emits the vault-encoded form of its name. The folder name
 * override gives this store its own "failed_to_upload" folder name.
 */
package app.attachments2

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.zennetec.sdk.utils.FileUtils
import com.zennetec.storage.SecureStorage
import app.attachments.BaseFileStore
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.File

@SuppressLint("PlaintextFileIssue")
class AttachmentFileManagerImpl(
    fileVault: SecureStorage,
    environmentUrl: String,
    userIdentifier: String,
    private val context: Context,
    private val fileUtil: FileUtils
): BaseFileStore(fileVault, environmentUrl, userIdentifier), AttachmentFileManager {

    companion object {}

    override fun getFiles(): List<File> {
        return listFiles().toList()
    }

    override fun getNameParts(originalFileName: String): Array<String> {
        return buildPath(originalFileName)
    }

    override fun clearAttachments(): Completable {
        return clearAllAsync()
    }

    override fun hasPendingFiles(): Boolean {
        return listFilesList().isNotEmpty()
    }

    override fun removeFile(fileName: String): Completable {
        return deleteFileAsync(fileName)
    }

    override fun saveFromUri(uri: Uri): Single<String> {
        // fileUtil.toFile runs as soon as saveFromUri is called, not on subscription. Any other
        // scheme, such as content, yields a Single that fails with IllegalArgumentException.
        val save = when (uri.scheme) {
            ContentResolver.SCHEME_FILE -> {
                val file = fileUtil.toFile(uri)
                // toSingleDefault emits the plain file name only after storeFile completes.
                storeFile(file, false).toSingleDefault(file.name)
            }
            else -> { Single.error<String>(IllegalArgumentException("Only file scheme is supported")) }
        }

        // The emitted name is the vault-encoded form, not the original file name.
        return save.map {
            getVault().encodeName(it)
        }
    }

    override fun removeFiles(filesNames: List<String>): Completable {
        return deleteFilesAsync(filesNames)
    }

    override fun getFolderName(): String {
        return "failed_to_upload"
    }
}
