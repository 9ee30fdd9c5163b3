package app.attachments2

import android.net.Uri
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.File

/**
 * Interface to interact with the storage where our attachments will be stored.
 */
interface AttachmentFileManager {
    /**
     * Check if there is any file that is pending to be send
     */
    fun hasPendingFiles() : Boolean

    /**
     * Checks if the give file has been saved in the local store.
     */
    fun hasFile(originalFileName: String): Boolean

    /**
     * Returns the path parts built for the given file name
     */
    fun getNameParts(originalFileName: String) : Array<String>

    /**
     * Store attachments to the local store.
     */
    fun saveFromUri(uri: Uri): Single<String>

    /**
     * Removes specified file from the store
     */
    fun removeFile(fileName: String): Completable

    /**
     * Removes all the local store files
     */
    fun clearAttachments(): Completable

    /**
     * Retrieve a list containing references to the attachments.
     */
    fun getFiles() : List<File>

    /**
     * Removes all the selected files from the list
     */
    fun removeFiles(filesNames: List<String>): Completable
}
