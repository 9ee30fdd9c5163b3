/*
 * Sends attachment files to a server, either as an online upload through the REST client or, when
 * the offline tracker reports offline, by saving attachment metadata with the offline attachment
 * manager for later. uploadNewFile and startUploadLazy first pass a file through prepareFile,
 * which rewrites JPEGs and may compress MP4 video on a tracked AsyncTask; upload then routes it
 * through uploadFile. The class holds shared state that the cancel methods reset: the current
 * upload id, the isCancelled flag, a CompositeDisposable of pending Rx subscriptions and the list
 * of compression tasks. uploadQueue saves a whole batch offline and reports a summary through the
 * AnalyticsLogger listener.
 */
package app.attachment

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.AsyncTask
import app.logging.ErrorLogger
import app.network.AnalyticsLogger
import app.res.OfflineModeManager
import app.res.ResourceIds2
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.utils.BitmapUtils
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.RestClient
import com.zennetec.sdk.offline.OfflineAttachmentMetadata
import com.zennetec.sdk.offline.OfflineAttachmentManager
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.sdk.utils.UploadError
import com.zennetec.sdk.utils.UploadAttachment
import com.zennetec.sdk.utils.UploadSource
import com.zennetec.sdk.utils.UploadStatus
import com.zennetec.storage.SecureStorage
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber
import viewmodel.AttachmentController
import javax.inject.Inject
import javax.inject.Provider
import java.io.File
import java.util.Collections
import java.util.Queue
import java.util.UUID

/**
 * Dependencies wrapped in Provider are resolved with get() where they are used, not when the
 * uploader is built.
 */
class AttachmentUploader @Inject constructor(
    private val fileChooserHelper: AttachmentController,
    private val fileVault: SecureStorage,
    private val offlineModeTracker: OfflineModeManager,
    private val offlineAttachmentsRepositoryProvider: Provider<OfflineAttachmentManager>,
    private val restClientProvider: Provider<RestClient>,
    private val context: Context,
    private val documentRepositoryProvider: Provider<DocumentRepository>,
    private val serviceNowProvider: Provider<EnvironmentManager>
) {

    /**
     * Holds the file-preparation and offline-save subscriptions, so clearing it in cancelAndReset
     * or cancelCurrentUpload disposes them and their callbacks no longer run. The online upload
     * subscription in uploadFile is not added here.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Set from the id that the online upload emits, or by callers through setUploadId.
     * cancelCurrentUpload cancels that id on the REST client and then nulls it.
     */
    private var currentUploadId: String? = null
    val currentId: String? get() = currentUploadId
    /**
     * Video compression tasks started by compressVideoIfNeeded. removeFinishedTasks prunes them
     * each time a compression completes, and cancelTasks cancels and empties the rest.
     */
    private val uploadTasks: MutableList<AsyncTask<String, Float, String>> = arrayListOf()
    /**
     * Reset to false at the start of uploadNewFile and set true by the cancel methods. The
     * prepared-file callback checks it, so a cancel that arrives during preparation deletes the
     * file instead of uploading it.
     */
    var isCancelled = false
        private set

    fun setUploadId(uploadId: String?) {
        currentUploadId = uploadId
    }

    fun clearUploadId() {
        currentUploadId = null
    }

    /**
     * Picks the route by the current offline state. Offline goes to subscribeOfflineUpload and
     * never touches the REST client. Online registers the listener as a sink on the environment
     * manager and then starts the REST upload.
     */
    private fun uploadFile(
        sourceFile: File,
        contentType: String,
        uploadUrl: UrlModel,
        addAttachmentActionId: String?,
        listener: AnalyticsLogger,
        fileUploadId: String?,
        documentContext: String?,
        isOfflineAttachmentScriptSupported: Boolean
    ) {

        if (offlineModeTracker.isOffline) {
            return subscribeOfflineUpload(
                sourceFile,
                contentType,
                uploadUrl,
                addAttachmentActionId,
                documentContext,
                listener,
                isOfflineAttachmentScriptSupported
            )
        } else {
            val restClient = restClientProvider.get()
            serviceNowProvider.get().addSink(listener)
            val uploadRequest = restClient.uploadAttachment(
                uploadUrl,
                sourceFile,
                sourceFile.name,
                contentType, fileUploadId, listener
            )
            // The emitted value becomes the current upload id, so cancelCurrentUpload can target
            // this upload. Errors are only logged.
            uploadRequest.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { setUploadId(it) },
                    { ErrorLogger.log(it) }
                )
        }
    }

    /**
     * Saves one metadata entry under a fresh local name instead of uploading. The action metadata
     * is looked up by addAttachmentActionId and is null when the repository or the metadata is
     * absent. On success the file path is reported through reportSaved. On failure exception code
     * 4017 is logged against the path.
     */
    private fun subscribeOfflineUpload(
        file: File,
        contentType: String,
        uploadUrl: UrlModel,
        addAttachmentActionId: String?,
        documentContext: String?,
        listener: AnalyticsLogger,
        isOfflineAttachmentScriptSupported: Boolean
    ) {
        val document = documentRepositoryProvider.get()
        val actionMetadataModel: ActionMetadataModel? = document?.getActionMetadata(addAttachmentActionId)
        val sys_id: String = newLocalAttachmentName()
        // The cache key argument is null here, while uploadQueue forwards its own key.
        val subscription = Collections.singletonList(OfflineAttachmentMetadata(contentType, file.name, file.length(), sys_id, uploadUrl.redirectURL)).let { list ->
            offlineAttachmentsRepositoryProvider.get().addAttachmentsAfterAction(
                list,
                uploadUrl,
                actionMetadataModel,
                documentContext,
                null,
                isOfflineAttachmentScriptSupported
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { reportSaved(listener, file) },
                { listener.logException(file.absolutePath, "", null, 4017, java.lang.Exception(it)) }
            )
        compositeDisposable.add(subscription)
    }

    /**
     * Public entry that turns the path into a File. With fromFileVault the path is handed to
     * secure storage to be decrypted into a temporary file; otherwise it is used as a plain path.
     * A null uploadUrl makes the whole call a no-op.
     */
    fun upload(
        fileStr: String,
        contentType: String,
        uploadUrl: UrlModel?,
        addAttachmentActionId: String?,
        listener: AnalyticsLogger,
        fromFileVault: Boolean = false,
        uploadId: String? = null,
        documentContext: String?,
        isOfflineAttachmentScriptSupported: Boolean
    ) {
        if (null == uploadUrl) return
        val file: File = if (fromFileVault) fileVault.decryptToTempFile(fileStr)
        else File(fileStr)
        uploadFile(
            file,
            contentType,
            uploadUrl,
            addAttachmentActionId,
            listener,
            uploadId,
            documentContext,
            isOfflineAttachmentScriptSupported
        )
    }

    /**
     * Stops everything: it disposes pending subscriptions, cancels all REST uploads, forgets the
     * current id, marks the uploader cancelled and cancels compression tasks. isCancelled stays
     * true until the next uploadNewFile.
     */
    fun cancelAndReset() {
        val restClient = restClientProvider.get()
        compositeDisposable.clear()

        // Cancel on web layer
        restClient.cancelAllUploads()

        currentUploadId = null
        isCancelled = true
        cancelTasks()
    }

    /**
     * Cancels only the tracked upload. When online with a known id, it cancels that id on the REST
     * client. Otherwise, for example offline or before the first id arrives, it only sets
     * isCancelled, which stops an upload still in preparation. Compression tasks keep running.
     */
    fun cancelCurrentUpload() {
        val restClient = restClientProvider.get()
        compositeDisposable.clear()

        // Cancel on web layer
        if (!offlineModeTracker.isOffline && restClient != null && currentUploadId != null) {
            restClient.cancelUpload(currentUploadId!!)
            currentUploadId = null
        } else {
            isCancelled = true
        }
    }

    /**
     * cancel(true) allows a running compression to be interrupted. The list is then emptied, so
     * later prunes and cancels start from nothing.
     */
    fun cancelTasks() {
        uploadTasks.forEach {
            it.cancel(true)
        }
        uploadTasks.clear()
    }

    /**
     * Cancels one upload by an explicit id and leaves currentUploadId and isCancelled untouched.
     * Offline, or with a null id, it does nothing.
     */
    fun cancelUpload(fileUploadId: String?) {
        Timber.d("#cancelUpload#fileUploadId = %s", fileUploadId)
        val restClient = restClientProvider.get()
        if (!offlineModeTracker.isOffline && restClient != null && fileUploadId != null) {
            restClient.cancelUpload(fileUploadId)
        }
    }

    /**
     * Emits the file to upload. JPEGs go through BitmapUtils.rewriteJpeg, and MP4 video goes
     * through compressVideoIfNeeded unless its source is FAILURE_CENTER. Every other case passes
     * through unchanged; for example a PNG, or an MP4 from FAILURE_CENTER, is emitted as is.
     */
    private fun prepareFile(inputFile: File, contentType: String, source: UploadSource?, context: Context): Single<File> =
        when {
            contentType == "image/jpeg" ->
                Single.just(inputFile).map { BitmapUtils.rewriteJpeg(it) }
            // don't compress FailureCenter videos
            contentType == "video/mp4" && source != UploadSource.FAILURE_CENTER ->
                Single.create { emitter -> compressVideoIfNeeded(context, inputFile, this, emitter) }
            else -> Single.just(inputFile)
        }

    @SuppressLint("PlaintextFileIssue")
    fun startUploadLazy(uploadFile: UploadAttachment, errorMessage: String): Single<UploadAttachment> {
        // defer postpones the work until subscription, so each subscriber runs startUpload afresh
        // and gets new upload ids.
        return Single.defer { startUpload(uploadFile, this, errorMessage) }
    }

    /**
     * Prepares the file on the io scheduler, then on the main thread hands the prepared path to
     * upload as a plain path. This happens unless a cancel came in between. A cancel or a
     * preparation error deletes the file at name.
     */
    fun uploadNewFile(
        name: String,
        contentType: String,
        urlModel: UrlModel,
        defaultUploadListener: AnalyticsLogger,
        addAttachmentActionId: String?,
        documentContext: String?,
        isOfflineAttachmentScriptSupported: Boolean,
        source: UploadSource?
    ) {
        // Cleared first, so a cancel from an earlier upload does not block this one.
        isCancelled = false
        val file = File(name)

        val prepared = prepareFile(file, contentType, source, context)
            .map { it.absolutePath }

        compositeDisposable.add(
            prepared
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (!isCancelled) {
                            upload(
                                it,
                                contentType,
                                urlModel,
                                addAttachmentActionId,
                                defaultUploadListener,
                                documentContext = documentContext,
                                isOfflineAttachmentScriptSupported = isOfflineAttachmentScriptSupported
                            )
                        } else {
                            // A null throwable marks a deletion caused by a cancel, not by an
                            // error.
                            logAndDelete(null, file)
                        }
                    },
                    { logAndDelete(it, file) }
                )
        )
    }

    /**
     * Drops tasks whose AsyncTask status is FINISHED. It runs on each completed compression, so
     * the list only holds tasks still pending or running.
     */
    fun removeFinishedTasks() {
        uploadTasks.removeAll { isFinished(it) }
    }

    /**
     * Saves a batch offline only. Attachments with no error become metadata entries, each with its
     * own local name, and all of them are added in one call to the offline attachment manager.
     * Attachments that carry an error are not saved but are counted for the summary. If every
     * attachment has an error, nothing is saved or reported.
     */
    fun uploadQueue(
        queue: Queue<UploadAttachment>,
        urlModel: UrlModel,
        listener: AnalyticsLogger,
        addAttachmentActionId: String?,
        documentContext: String?,
        offlineDataSourceDocumentCacheKey: String?,
        isOfflineAttachmentScriptSupported: Boolean
    ) {
        // For example, a queue of 5 with 2 errored items gives existingCount 2, and 3 entries are
        // saved.
        val existingAttachments = queue.filter { it.error != null }
        val existingCount = existingAttachments.size

        val newAttachments = queue.filter { it.error == null }
        if (newAttachments.isNotEmpty()) {
            val entries: MutableList<OfflineAttachmentMetadata> = arrayListOf()

            val document: DocumentRepository? = documentRepositoryProvider.get()
            val metadata: ActionMetadataModel? =
                document?.getActionMetadata(addAttachmentActionId)

            newAttachments.forEach {
                it?.let {
                    val attachmentFile = File(it.path)
                    entries.add(
                        OfflineAttachmentMetadata(
                            it.contentType,
                            attachmentFile.name,
                            attachmentFile.length(),
                            newLocalAttachmentName(),
                            urlModel.redirectURL
                        )
                    )
                }
            }

            // Failure is logged under "outbox" with code 4016.
            compositeDisposable.add(
                offlineAttachmentsRepositoryProvider.get().addAttachmentsAfterAction(
                    entries,
                    urlModel,
                    metadata,
                    documentContext,
                    offlineDataSourceDocumentCacheKey,
                    isOfflineAttachmentScriptSupported
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { reportBatchResult(existingCount, listener, queue, newAttachments) },
                        { listener.logException("outbox", "", null, 4016, java.lang.Exception(it)) }
                    )
            )
        }
    }

    /**
     * If any item had an error, it reports a partial-success message through logException with
     * code 4017. Otherwise it logs each new path as a message and flushes the listener.
     */
    private fun reportBatchResult(
        existingCount: Int,
        listener: AnalyticsLogger,
        queue: Queue<UploadAttachment>,
        newAttachments: List<UploadAttachment>
    ) {
        if (existingCount > 0) {
            // For a queue of 5 with 2 errors, the message is formatted with 3, the plural text, 2
            // and the plural text again.
            listener.logException(
                "outbox", "", context.getString(
                    ResourceIds2.cabrillo_attachment_all_uploaded_dialog_message,
                    queue.size - existingCount,
                    fileCountText(queue.size - existingCount),
                    existingCount,
                    fileCountText(existingCount)
                ),
                4017,
                java.lang.Exception("out box save failed")
            )
        } else {
            newAttachments.forEach { listener.logMessage(it.path, null, null) }
            listener.flush()
        }
    }

    /**
     * The helpers receive the uploader as r, so they can reach its private state and context.
     */
    companion object {
        /**
         * Called with the compressed output. It prunes finished tasks and completes the Single
         * that prepareFile returned.
         */
        private fun onCompressed(r: AttachmentUploader, emitter: SingleEmitter<File>, file: File) {
            r.removeFinishedTasks()
            emitter.onSuccess(file)
        }

        /**
         * For attachments not already marked UploadFailed, it prepares the file on the computation
         * scheduler and emits a copy that points at the prepared file, with a fresh uploadId and
         * the new size. A preparation error becomes a copy carrying UploadError code 4014 and the
         * given message, so the Single still succeeds. Attachments already marked failed are
         * emitted unchanged.
         */
        private fun startUpload(uploadFile: UploadAttachment, r: AttachmentUploader, errorMessage: String): SingleSource<UploadAttachment> {
            val file = File(uploadFile.path)
            return if (uploadFile.status !is UploadStatus.UploadFailed) {
                r.prepareFile(file, uploadFile.contentType, uploadFile.source, r.context)
                    .subscribeOn(Schedulers.computation())
                    .map {
                        uploadFile.copy(
                            path = it.absolutePath,
                            uploadId = UUID.randomUUID().toString(),
                            size = it.length(),
                            originalPath = uploadFile.originalPath
                        )
                    }
                    .onErrorReturnItem(
                        uploadFile.copy(
                            error = UploadError(
                                errorMessage,
                                4014
                            ),
                            uploadId = UUID.randomUUID().toString()
                        )
                    )
                    .doOnError { Timber.e("deleting file  ${uploadFile.path}"); file.delete() }
            } else {
                Timber.e("validation fail for file with reason:  ${uploadFile.error}")
                Single.just(uploadFile)
            }
        }

        private fun reportSaved(listener: AnalyticsLogger, file: File) {
            listener.logMessage(file.absolutePath, null, null)
        }

        /**
         * Reads height, width, rotation and duration from the video. If any is missing, the
         * emitter fails with a bare Throwable; startUpload turns that into an error copy, and
         * uploadNewFile deletes the file. Otherwise a VideoCompressTask writes into a temp file in
         * the cache directory, and its task is kept in uploadTasks so it can be cancelled.
         */
        private fun compressVideoIfNeeded(context: Context, file: File, r: AttachmentUploader, emitter: SingleEmitter<File>) {
            val fileCompressed = File.createTempFile("mini", "mp4", context.cacheDir)

            val metaRetriever = MediaMetadataRetriever().apply { setDataSource(file.path) }

            val height = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            val width = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            val rotation = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)

            // Video duration is in milliseconds
            val durationMillis = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()?.times(1000)

            if (height == null || width == null || rotation == null || durationMillis == null) {
                emitter.onError(Throwable())
            } else {
                r.uploadTasks.add(VideoCompressTask(file, fileCompressed) { onCompressed(r, emitter, it) }.startCompression())
            }
        }

        private fun isFinished(it: AsyncTask<String, Float, String>): Boolean =
            it.status == AsyncTask.Status.FINISHED
    }

    private fun logAndDelete(e: Throwable?, unsecuredFile: File) {
        Timber.e(e)
        unsecuredFile.delete()
    }

    /**
     * The singular string is used only for exactly 1; 0 and counts of 2 or more get the plural.
     */
    private fun fileCountText(fileSize: Int): String =
        if (fileSize == 1) context.getString(ResourceIds2.attachment_file) else context.getString(ResourceIds2.attachment_files)

    /**
     * A random UUID makes each offline entry's local id distinct.
     */
    private fun newLocalAttachmentName(): String = "localOfflineAttachment-" + UUID.randomUUID()
}
