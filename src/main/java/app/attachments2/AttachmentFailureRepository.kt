package app.attachments2

import com.zennetec.sdk.VirtualAgentListener
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Interface to interact with the storage of the attachments that failed to upload.
 */
interface AttachmentFailureRepository : VirtualAgentListener {
    /**
     * Stores the metadata of an attachment that failed to upload.
     */
    fun saveFile(fileMetadata: AttachmentFailureMetadata) : Completable

    /**
     * Retrieve an {{List<AttachmentFailureMetadata>}} of the saved attachments.
     */
    fun getAll() : Single<List<AttachmentFailureMetadata>>

    /**
     * Removes the entry with the given file key or, when no key is given,
     * the entry with the given file name.
     */
    fun deleteFile(fileKey: String? = null, fileName: String? = null) : Completable

    /**
     * Removes all saved AttachmentFailureMetadata
     */
    fun clearAll() : Completable

    /**
     * Removes all saved AttachmentFailureMetadata with file keys in the list or,
     * when no keys are given, with file names in the list
     */
    fun deleteFiles(fileKeys: List<String>? = null, fileNames: List<String>? = null) : Completable

    /**
     * Check if no saved entry passes the original file name filter
     */
    fun isEmpty(): Single<Boolean>
}
