/*
 * Keeps attachments that failed to upload as stored copies with metadata entries, lists them and
 * prunes them. Stores and server properties come through Providers, so each property access
 * fetches from its Provider again. uploadFiles saves a camera file through the file manager and
 * then writes its metadata. retryFailures and clearAllFailures reconcile the two stores by
 * dropping metadata whose file is gone or too old, then deleting stored files that no metadata
 * names. isRetryAllowed gates both saving and retrying.
 */
package app.attachment.di

import android.annotation.SuppressLint
import app.attachments2.AttachmentFailureMetadata
import app.attachments2.AttachmentFailureRepository
import app.attachments2.AttachmentFileManager
import com.zennetec.mobilesky.utils.FileNameUtils
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.utils.FileUtils
import com.zennetec.sdk.utils.UploadAttachment
import com.zennetec.sdk.utils.UploadSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.filter2.PinlessDeviceGuard
import java.io.File

class AttachmentRepository @javax.inject.Inject constructor(
    private val serverPropertiesRepoProvider: javax.inject.Provider<ServerPropertiesStore>,
    private val devicePinManager: PinlessDeviceGuard,
    private val attachmentsFailureStorageManagerProvider: javax.inject.Provider<AttachmentFileManager>,
    private val attachmentsFailureMetadataStoreProvider: javax.inject.Provider<AttachmentFailureRepository>,
    private val isDebug: Boolean,
    private val fileUtil: FileUtils
) {
    private val metadataStore: AttachmentFailureRepository
        get() = attachmentsFailureMetadataStoreProvider.get()

    private val storageManager: AttachmentFileManager
        get() = attachmentsFailureStorageManagerProvider.get()

    private val serverProperties: ServerPropertiesStore
        get() = serverPropertiesRepoProvider.get()

    private fun isUploadEnabled(): Boolean = devicePinManager.isPinSet() || isDebug

    fun hasFailures(): Boolean = metadataStore.isEmpty().blockingGet()

    /**
     * andThen runs clearAll only after clearAttachments completes, so a failed file wipe leaves
     * the metadata in place.
     */
    fun deleteStoredFiles(): Completable = storageManager.clearAttachments().andThen(metadataStore.clearAll())

    /**
     * Nothing happens when the uri or its last path segment is null. Otherwise that segment goes
     * to saveFile, which removes the stored file and then its metadata.
     */
    fun saveUploadFile(uploadFile: UploadAttachment): Completable =
        uploadFile.uri?.lastPathSegment?.let { encryptedFileName -> saveFile(encryptedFileName) }
            ?: Completable.complete()

    fun saveFile(fileName: String): Completable {
        // onErrorComplete() is applied to the removal only, and its result runs before the metadata for the same
        // name is deleted.
        val removeCompletable = storageManager.removeFile(fileName).onErrorComplete()
        val metadataCompletable =
            metadataStore.deleteFile(fileName = fileName)
        return removeCompletable.andThen(metadataCompletable)
    }

    /**
     * hasFile is checked per entry as it passes through, so entries whose original file is gone
     * are left out of the list but stay in the store.
     */
    fun listFailures(): Single<List<AttachmentFailureMetadata>> = metadataStore.getAll()
        .flatMapObservable { Observable.fromIterable(it) }
        .filter {
            storageManager.hasFile(it.originalFileName)
        }
        .toList()

    val maxAgeHours: Long
        get() = serverProperties.failedAttachmentsRetentionTime

    fun getFilePaths(attachmentFailureMetadata: AttachmentFailureMetadata) =
        getFilePathsFor(attachmentFailureMetadata.originalFileName)

    fun getFilePathsFor(fileName: String) = storageManager.getNameParts(fileName)

    fun clearExpired(): Boolean {
        // blockingAwait() blocks the calling thread until both clean-ups finish.
        clearAllFailures().blockingAwait()
        return storageManager.hasPendingFiles()
    }

    /**
     * Returns whether attachment retries should be attempted at this time,
     * ignoring any stored entries
     */
    fun isRetryAllowed() =
        serverProperties.isStoreFailedAttachmentsLocally && isUploadEnabled()

    /**
     * Deletes metadata for
     *   * deleted cache files
     *   * files that are older than the configured max age for storing items locally
     * Then, deletes the stored files that we are no longer tracking metadata for.
     *
     * If retries are not allowed, all stored files and their metadata are deleted.
     */
    fun retryFailures(): Completable = if (!isRetryAllowed()) deleteStoredFiles() else {
        // Both values are fixed when retryFailures is called, not when the Completable is
        // subscribed. With maxAgeHours = 24, maxAgeMillis is 86,400,000, so an entry is expired
        // once its failureTimestamp is more than a day before that moment.
        val currentTime = System.currentTimeMillis()
        val maxAgeMillis = maxAgeHours * 60 * 60 * 1000

        val missingFiles = mutableListOf<String>()
        val expiredFiles = mutableListOf<String>()

        metadataStore.getAll().flatMapCompletable { attachmentMetadataList ->
            attachmentMetadataList.forEach { entry ->
                when {
                    // The missing check comes first, so an entry whose file is gone lands only in
                    // missingFiles and is never passed to removeFiles. Entries that have a file
                    // and are within the age limit match neither branch and are kept.
                    !storageManager.hasFile(entry.originalFileName) ->
                        missingFiles.add(entry.originalFileName)

                    entry.failureTimestamp < currentTime - maxAgeMillis ->
                        expiredFiles.add(entry.originalFileName)
                }
            }

            // Expired files are removed before their metadata. The final deleteExpiredFiles pass
            // then deletes any stored file whose name matches no remaining encryptedFileName.
            storageManager.removeFiles(expiredFiles).andThen(
                metadataStore.deleteFiles(fileNames = expiredFiles + missingFiles)
            ).andThen(deleteExpiredFiles())
        }
    }

    /**
     * Finds and deletes metadata for missing files
     * Does not delete any extra files in storage
     */
    fun deleteOrphanedMetadata(): Completable {
        val fileNames = mutableListOf<String>()

        return metadataStore.getAll()
            .flatMapCompletable { attachmentMetadataList ->
                attachmentMetadataList.forEach { entry ->
                    if (!storageManager.hasFile(entry.originalFileName))
                        fileNames.add(entry.originalFileName)
                }
                metadataStore.deleteFiles(fileNames = fileNames)
            }
    }

    /**
     * Deletes stored files
     * that are not being tracked by metadata entries
     */
    fun deleteExpiredFiles(): Completable {
        val fileNamesSingle = metadataStore.getAll()
            .flatMapObservable { Observable.fromIterable(it) }
            .map { it.encryptedFileName }
            .toList()
        val fileManager = storageManager
        val storageFiles = Single.fromCallable { fileManager.getFiles() }
        // zip waits for both the metadata names and the directory listing, which fromCallable
        // defers until subscription. A file is kept only if its exact name is among the
        // encryptedFileName values.
        return Single.zip(fileNamesSingle, storageFiles) { encryptedFileNames: List<String>, files: List<File> ->
            files.filter { file -> !encryptedFileNames.contains(file.name) }
        }.flatMapObservable { Observable.fromIterable(it) }
            // a failed deletion does not stop the remaining ones
            .flatMapCompletable({ file -> Completable.fromAction { file.delete() } }, true)
    }

    /**
     * mergeArray subscribes to both passes at once, so they read the metadata store concurrently.
     * The result completes only when both finish.
     */
    fun clearAllFailures(): Completable =
        Completable.mergeArray(deleteExpiredFiles(), deleteOrphanedMetadata())

    @SuppressLint("PlaintextFileIssue")
    fun uploadFiles(uploadFiles: List<UploadAttachment>): Completable {
        // When retries are not allowed, nothing is saved and the Completable completes at once.
        if (!isRetryAllowed()) return Completable.complete()
        return Observable.fromIterable(uploadFiles)
            .filter { it.source == UploadSource.CAMERA }
            .flatMapCompletable { uploadFile: UploadAttachment ->
                val uri = if (File(uploadFile.path).exists()) {
                    // An existing file at path is preferred over the attachment's own uri. If
                    // neither is available, the error is returned straight from the lambda,
                    // outside the doOnError and onErrorComplete below, so it ends the whole
                    // Completable and the remaining files are not processed.
                    fileUtil.toUri(File(uploadFile.path))
                } else uploadFile.uri ?: return@flatMapCompletable Completable.error(
                    Throwable("Couldn't get the uri of file ${uploadFile.path}")
                )
                // The metadata keys on the uri's last segment, falling back to the full path when
                // that is null. The encrypted name comes from saveFromUri.
                val originalName = uri.lastPathSegment ?: uploadFile.path
                storageManager.saveFromUri(uri)
                    .flatMapCompletable { encryptedFileName ->
                        val metadata = AttachmentFailureMetadata(
                            originalFileName = originalName,
                            contentType = uploadFile.contentType,
                            fileSize = uploadFile.size ?: 0L,
                            failureTimestamp = System.currentTimeMillis(),
                            encryptedFileName = encryptedFileName
                        )
                        // If writing the metadata fails, the file named originalName is removed
                        // and the original error is rethrown, so it still reaches the log and
                        // onErrorComplete below.
                        metadataStore.saveFile(metadata)
                            .onErrorResumeNext { throwable ->
                                timber.log.Timber.e(
                                    throwable,
                                    "failed to save metadata for later ${uploadFile.path}"
                                )
                                storageManager.removeFile(originalName)
                                    .andThen(Completable.error(throwable))
                            }
                    }
                    .doOnError {
                        // Logs the save failure; onErrorComplete() then lets the remaining camera files
                        // continue.
                        timber.log.Timber.e(it, "failed to save file for later ${uploadFile.path}")
                    }.onErrorComplete()
            }
    }

    /**
     * A null attachment completes without doing anything. Otherwise it goes through the same retry
     * check and camera filter as a list.
     */
    fun uploadFile(uploadFile: UploadAttachment?): Completable =
        if (uploadFile != null) uploadFiles(listOf(uploadFile))
        else Completable.complete()
}
