package com.zennetec.mobilesky.ui.documents.templates.activitystream

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attachments.AttachmentSource
import app.attachments.AttachmentTypeFilter
import com.zennetec.sdk.utils.UploadAttachment
import com.zennetec.sdk.utils.UploadResult
import com.zennetec.sdk.utils.UploadSource
import com.zennetec.sdk.utils.UploadStatus
import javax.inject.Inject
import app.livedata.SingleLiveEvent2
import logging.Logger

/**
 * Holds the uploading, failed, review and preparing queues of attachment uploads and their state.
 */
class ActivityStreamModel @Inject constructor() {

    private val completionLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    //upload queues
    private val uploadingQueueLiveData: MutableLiveData<HashMap<String, UploadAttachment>?> = MutableLiveData()
    private val failedQueueLiveData: MutableLiveData<HashMap<String, UploadAttachment>?> = MutableLiveData()
    private val reviewQueueLiveData: MutableLiveData<HashMap<String, UploadAttachment>?> = MutableLiveData()
    private val preparingQueueLiveData: MutableLiveData<HashMap<String, UploadAttachment>?> = MutableLiveData()

    //attachment variables
    private var hiddenAttachmentSource: String? = null
    private val totalFilesCountLiveData: MutableLiveData<Int> = MutableLiveData(0)
    private val uploadInProgressLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    private val uploadFilesUpdatedLiveData = MutableLiveData(false)
    private val preparingFilesUpdatedLiveData = MutableLiveData(false)
    private val uploadedFilesCountLiveData: MutableLiveData<Int> = MutableLiveData(0)
    private val fileSizeLiveData: MutableLiveData<Long> = MutableLiveData(0L)
    private val pairOneLiveData: SingleLiveEvent2<UploadResult<String, String>> = SingleLiveEvent2()
    private val pairTwoLiveData: SingleLiveEvent2<UploadResult<String, String>> = SingleLiveEvent2()
    private val processedFileLiveData: MutableLiveData<UploadAttachment?> = MutableLiveData()
    private val processedFileLiveDataView: MutableLiveData<UploadAttachment?> = processedFileLiveData
    private var currentUploadId: String?  = null

    //Queue wide
    private var timeStamp: Long = 0L
    private var completedUploadCount: Int = 0

    /**
     * Set the attachment source that is disabled, allowing the remaining attachment sources to be shown to the user.
     * @param hiddenSource, a string representing an [AttachmentSource].
     */
    fun setHiddenAttachmentSource(hiddenSource: String?) {
        Logger.i("#addHiddenAttachmentSourcehiddenSource = $hiddenSource")
        this.hiddenAttachmentSource = hiddenSource
    }

    /**
     * Remove the first item of the [ActivityStreamModel.preparingQueueLiveData] queue whose
     * [UploadAttachment.fileName] matches the file name of the replaced file.
     */
    private fun removePreparingItemFromThePreparingQueueMapLiveData(processedReplacedFile : UploadAttachment) {
        preparingQueueLiveData.value?.let { preparingQueueMapLiveData ->

            with(preparingQueueMapLiveData.iterator()){
                // Removal goes through the iterator so the map can shrink while it is being
                // walked. The map is changed in place and the LiveData is not reassigned, so
                // observers are not told.
                while (hasNext()) {
                    with(next()) {
                        Logger.d("#insertReplacedFileToUploadingQueueMapLiveData#${key} : ${value.fileName}")

                        if(processedReplacedFile.fileName == value.fileName) {
                            remove()
                            // Leaves the let block after the first match, so at most one entry is
                            // removed. HashMap order is unspecified, so if several entries match,
                            // which one goes is not fixed.
                            return@let
                        }

                    }
                }
            }

        }
        Logger.i("#removePreparingItemFromThePreparingQueueMapLiveData#getPreparingList = ${getPreparingFiles()}")
    }


    /**
     * Remove the replaced file from the preparing queue and give it the next ordinal.
     * A failed file is added to the failed queue, and if the uploading and preparing
     * queues are empty the upload is marked as completed and no longer in progress.
     * Any other file is set to waiting, added to the uploading queue and set as the processed file.
     */
    fun insertReplacedFileToUploadingQueueMapLiveData(processedReplacedUploadFile : UploadAttachment ) {
        Logger.i("#insertReplacedFileToUploadingQueueMapLiveData#processedReplacedUploadFile = $processedReplacedUploadFile")
        removePreparingItemFromThePreparingQueueMapLiveData(processedReplacedUploadFile)
        // The ordinal is computed before the file joins either queue, so the queues it reads do
        // not include this file yet.
        val ordinal = computeNextOrdinal()
        processedReplacedUploadFile.index = ordinal
        processedReplacedUploadFile.isInQueue = true
        if(processedReplacedUploadFile.status is UploadStatus.UploadFailed) {
            addFailedFile(processedReplacedUploadFile)
            // A queue that was never created is null, and null does not count as empty here, so
            // completion is only signalled once both maps exist and are empty.
            if (uploadingQueueLiveData.value?.isEmpty() == true && preparingQueueLiveData.value?.isEmpty() == true){
                // Besides posting completion, this runs resetFailedState(), which clears the
                // in-queue flag on every failed file, including the one flagged true just above.
                setUploadCompleted(true)
                setUploadInProgress(false)
            }
        } else {
            // Any status other than failed is overwritten with waiting.
            processedReplacedUploadFile.status = UploadStatus.UploadWaiting
            addUploadingFile(processedReplacedUploadFile)
            setProcessedFile(processedReplacedUploadFile)
        }
    }

    /**
     * return [uploadInProgressLiveData.value] to check if upload is in progress
     */
    fun isUploadInProgress() : Boolean {
        Logger.i("#isUploadInProgress#isUploadInProgress = ${uploadInProgressLiveData.value.toString()}")
        return uploadInProgressLiveData.value == true
    }


    /**
     * clear the [ActivityStreamModel] data
     * Clears the uploading, failed, review and preparing queues and resets the completion
     * and preparing files updated state.
     */
    fun clearAll() {
        Logger.i("#onClear")
        // Clearing in place and then reassigning the same map notifies observers. A queue that was
        // never created stays null.
        uploadingQueueLiveData.value?.let { uploadingQueueLiveData.value = it.apply { clear() } }
        failedQueueLiveData.value?.let { failedQueueLiveData.value = it.apply { clear() } }
        reviewQueueLiveData.value?.let { reviewQueueLiveData.value = it.apply { clear() } }
        preparingQueueLiveData.value?.let { preparingQueueLiveData.value = it.apply { clear() } }
        // Counts, the in-progress flag, the processed file and currentUploadId are left as they
        // are.
        completionLiveData.value = false
        setPreparingFilesUpdated(false)

    }


    /**
     * Retain only the uploads in the given `uploadIdList` list if they exist in the uploading queue.
     *
     * @param uploadIdList The list of upload IDs to retain in the uploading queue.
     */
    fun retainUploads(uploadIdList: List<String>?) {
        uploadIdList?.let { uploadList ->
            this.uploadingQueueLiveData.value?.let { uploadQueue ->
                val filteredQueue = hashMapOf<String, UploadAttachment>()
                uploadList.forEach { uuid ->
                    val bundle = uploadQueue[uuid]
                    // IDs missing from the queue are dropped silently. A null list leaves the
                    // queue untouched, and an empty list empties it.
                    if (uuid.let(uploadQueue::containsKey) == true &&
                        bundle != null) {
                        // The entry is keyed by the file's own uploadId(), not by the ID from the
                        // list.
                        filteredQueue[bundle.uploadId] = bundle
                    }
                }

                // A new map replaces the old one, so a reference to the previous map no longer
                // reflects the queue.
                this.uploadingQueueLiveData.value = filteredQueue
            }
        }
    }

    /**
     * Remove the item with [uploadId] from the failed queue and update the queue.
     */
    fun removeFailedFile(uploadId: String?): UploadAttachment? {
        var removedFailedFile: UploadAttachment? = null
        failedQueueLiveData.value?.apply {
            if (containsKey(uploadId)) {
                removedFailedFile = remove(uploadId)
                // The LiveData is reassigned only when an entry was actually removed, so a miss
                // notifies nobody.
                failedQueueLiveData.value = this
            }
        }
        return removedFailedFile
    }

    /**
     * Removes a [UploadAttachment] from the uploading queue using the provided `uploadId`.
     *
     * @param uploadId The ID of the upload file to be removed.
     * @return The removed `UploadAttachment` object, or `null` if the file was not found in the queue.
     */
    fun removeUploadingFile(uploadId: String?): UploadAttachment? {
        var removedUploadingFile: UploadAttachment? = null
        uploadingQueueLiveData.value?.apply {
            if (uploadId != null) {
                if (containsKey(uploadId)) {
                    // Unlike removeFailedFile, the LiveData is not reassigned, so observers are
                    // not notified of this removal.
                    removedUploadingFile = remove(uploadId)
                }
            }
        }
        return removedUploadingFile
    }


    /**
     * Take the failed files in the failed queue out of the queue and set the completed upload count to 0.
     *
     */
    fun resetFailedState() {
        failedQueueLiveData.value?.forEach {
            // Failed files stay in the failed map; only their in-queue flag is cleared.
            it.value.isInQueue = false
        }
        completedUploadCount = 0
    }

    /**
     * Set the completion status of the upload and if it is complete reset state.
     */
    fun setUploadCompleted(isCompleted: Boolean) {
        // postValue is applied later on the main thread, so isCompleted() read right after this
        // call can still return the previous value. The other setters here use setValue and apply
        // at once.
        completionLiveData.postValue(isCompleted)
        if (isCompleted) {
            resetFailedState()
        }
    }

    /**
     * Assign the [failedQueue] as the value for [ActivityStreamModel.failedQueueLiveData]
     */
    fun setFailedQueue(failedQueue: HashMap<String, UploadAttachment>) {
        failedQueueLiveData.value = failedQueue
    }


    /**
     * Assign the [pair] as the value for [ActivityStreamModel.pairTwoLiveData]
     */
    fun setPairTwo(pair: UploadResult<String, String>) {
        pairTwoLiveData.setValue(pair)
    }

    /**
     * Assign the [pair] as the value for [ActivityStreamModel.pairOneLiveData]
     */
    fun setPairOne(pair: UploadResult<String, String>) {
        pairOneLiveData.setValue(pair)
    }

    /**
     * Set the [isUploadInProgress] value to [uploadInProgressLiveData]
     */
    fun setUploadInProgress(isUploadInProgress: Boolean) {
        Logger.i("#setIsUploadInProgressLiveData#isUploadInProgress = $isUploadInProgress")
        uploadInProgressLiveData.value = isUploadInProgress
    }

    fun setPreparingFilesUpdated(preparingFilesUpdated: Boolean) {
        preparingFilesUpdatedLiveData.value = preparingFilesUpdated
    }

    /**
     * Function to add attachment to [ActivityStreamModel.preparingQueueLiveData]
     * If the queue is null a new queue is created with the file as its first item.
     * A camera file whose [UploadAttachment.fileName] and [UploadAttachment.source] match
     * a file already in the queue is not added again.
     */
    fun addPreparingFile(preparingFile: UploadAttachment) {
        with(preparingQueueLiveData.value) {

            if (this == null) {
                // If Map LiveData is null, create a new HashMap and initialize it
                val newHashMap: HashMap<String, UploadAttachment> = HashMap()
                // The first file in a newly created queue gets ordinal 1, with no duplicate check.
                preparingFile.index = 1
                newHashMap[preparingFile.uploadId] = preparingFile
                preparingQueueLiveData.value = newHashMap
            }else {
                getPreparingFiles().forEach { existingFile ->
                    val equalFileNames = preparingFile.fileName ==
                        existingFile.fileName
                    val equalSource = preparingFile.source == existingFile.source

                    if (equalFileNames && equalSource) {
                        // A duplicate is skipped only for CAMERA. Other sources with the same name
                        // and source are added again, and a skipped camera file also skips the
                        // failed-file removal below.
                        if (preparingFile.source == UploadSource.CAMERA) {
                            return
                        }
                    }
                }

                // Otherwise, update the existing map and LiveData
                val size = size+1
                // The ordinal is one past the current entry count: a map with 3 entries gives the
                // new file 4. A file with an existing uploadId replaces that entry.
                preparingFile.index = size
                this[preparingFile.uploadId] = preparingFile
                preparingQueueLiveData.value = this
            }
        }
        // This runs on both branches. It drops the failed entry of the current upload ID, whatever
        // file was just added.
        removeFailedFile(getCurrentUploadId())
    }
    /**
     * Assign the [uploadFile] as the value for [ActivityStreamModel.processedFileLiveData]
     */
    fun setProcessedFile(uploadFile: UploadAttachment) {
        processedFileLiveData.value = uploadFile
    }


    /**
     * Set the [ActivityStreamModel.currentUploadId]
     */
    fun setCurrentUploadId(uploadId: String?) {
        this.currentUploadId = uploadId
    }


    /**
     * Set [ActivityStreamModel.timeStamp]
     */
    fun setTimeStamp(timeStamp: Long) {
        this.timeStamp = timeStamp
    }

    /**
     * Set [ActivityStreamModel.totalFilesCountLiveData] value
     */
    fun setTotalFilesCount(totalUploadFilesCount: Int) {
        this.totalFilesCountLiveData.value = totalUploadFilesCount
    }

    /**
     * Set [ActivityStreamModel.fileSizeLiveData] value
     */
    fun setFileSize(fileSize: Long?) {
        this.fileSizeLiveData.value = fileSize ?: 0L
    }

    /**
     * Set the [uploadFilesUpdated] as the value for [ActivityStreamModel.uploadFilesUpdatedLiveData]
     */
    fun setUploadFilesUpdated(uploadFilesUpdated: Boolean) {
        Logger.i("#setUploadFilesUpdatedLiveData#uploadFilesUpdated = $uploadFilesUpdated")
        this.uploadFilesUpdatedLiveData.value = uploadFilesUpdated
    }

    /**
     * Add [UploadAttachment] to the failure queue
     * @see addUploadingFile
     */
    fun addFailedFile(failedFile: UploadAttachment) {
        val failedMap = failedQueueLiveData.value ?: hashMapOf()
        // A file with the same uploadId replaces the earlier failed entry.
        failedMap[failedFile.uploadId] = failedFile
        failedQueueLiveData.value = failedMap
    }

    /**
     * Set [ActivityStreamModel.uploadedFilesCountLiveData] value
     */
    fun setUploadedFilesCount(uploadedFilesCount: Int?) {
        this.uploadedFilesCountLiveData.value = uploadedFilesCount ?: 0
    }

    /**
     * If the file with [uploadId] in the uploading queue is completed,
     * increment [completedUploadCount] by 1
     */
    fun incrementCompletedCount(uploadId: String?) {
        val updatedQueue = uploadingQueueLiveData.value
        if (updatedQueue != null) {
            updatedQueue[uploadId]?.let { uploaded ->
                if (uploaded.status is UploadStatus.UploadSuccess) {
                    // The count goes up only while the file is still in the uploading queue.
                    // Calling this twice for the same ID counts it twice.
                    completedUploadCount += 1
                }
            }
        }
    }

    fun getHiddenAttachmentSource() = hiddenAttachmentSource
    fun getCompletedUploadCount() = completedUploadCount
    fun getTotalFilesCountLiveData(): LiveData<Int> = totalFilesCountLiveData
    fun getUploadFilesUpdatedLiveData(): LiveData<Boolean> = uploadFilesUpdatedLiveData
    fun getPreparingFilesUpdatedLiveData(): LiveData<Boolean> = preparingFilesUpdatedLiveData
    fun getUploadedFilesCountLiveData(): LiveData<Int> = uploadedFilesCountLiveData
    fun getFileSizeLiveData(): LiveData<Long> = fileSizeLiveData

    fun getProcessedFileLiveData() = processedFileLiveDataView

    /**
     * Get the current upload file from the failed upload queue LiveData based on the provided current upload ID.
     *
     * @return UploadAttachment object for the current upload file, or null if no such file is found.
     */
    fun getCurrentUploadFile(): UploadAttachment? = currentUploadId?.let { failedQueueLiveData.value?.get(it) }

    fun setUploadingQueue(uploadQueue: HashMap<String, UploadAttachment>) {
        uploadingQueueLiveData.value = uploadQueue
    }

    /**
     * Get the file action options as a list based on ordered categories of supported file sources.
     *
     * @param hiddenAttachmentSources A string representing any disabled file sources.
     * @return list of file action options.
     */
    fun getFileActions(hiddenAttachmentSources: String?): ArrayList<FileAction> {
        val actions: ArrayList<FileAction> = arrayListOf()
        actions.add(FileAction.REPLACE_FROM_CAMERA)
        actions.add(FileAction.REPLACE_FROM_GALLERY)
        actions.add(FileAction.REPLACE_FROM_FILE)

            val typeFilter = hiddenAttachmentSources?.let { AttachmentTypeFilter(it) }
            // Each type returned by getAllowedTypes() removes its matching action, and unknown
            // types are ignored. A null string returns all three actions in camera, gallery, file
            // order.
            typeFilter?.getAllowedTypes()?.forEach {
                when (it) {
                    AttachmentSource.CAMERA.getType() -> {
                        actions.remove(FileAction.REPLACE_FROM_CAMERA)
                    }
                    AttachmentSource.GALLERY.getType() -> {
                        actions.remove(FileAction.REPLACE_FROM_GALLERY)
                    }
                    AttachmentSource.FILES.getType() -> {
                        actions.remove(FileAction.REPLACE_FROM_FILE)
                    }
                }
            }

        return actions
    }


    /**
     * Get the [ActivityStreamModel.uploadingQueueLiveData] and convert to [List]
     * sorted by ordinal
     */
    fun getUploadingList(): List<UploadAttachment> {
        val uploadList = uploadingQueueLiveData.value?.let {
            // sortedBy is stable, so files with equal ordinals keep HashMap iteration order. The
            // list is a copy, but its elements are the queued objects.
            ArrayList(it.values).sortedBy { file -> file.index }
        }
        return uploadList ?: mutableListOf()
    }

    /**
     * Get the size of [ActivityStreamModel.uploadingQueueLiveData]
     */
    fun getUploadingCount(): Int = this.uploadingQueueLiveData.value?.size ?: 0

    /**
     * return the [currentUploadId]
     */
    fun getCurrentUploadId(): String? {
        return currentUploadId
    }

    /**
     * Compute the next ordinal from an item of the [ActivityStreamModel.uploadingQueueLiveData].
     * If there is no item in the [ActivityStreamModel.uploadingQueueLiveData], an item of the
     * [ActivityStreamModel.failedQueueLiveData] is used, else [defaultOrdinal] is returned.
     */
    fun computeNextOrdinal(defaultOrdinal: Int = 1): Int {
        // A file from the uploading list takes precedence over one from the failed list;
        // defaultOrdinal is used only when both calls give null. If the chosen file has ordinal 4,
        // the result is 5.
        val firstInUploadingQueue = getUploadingList().lastOrNull()
        val firstInFailureQueue = getFailedFiles().lastOrNull()

        return if (firstInUploadingQueue != null) {
            firstInUploadingQueue.index + 1
        } else if (firstInFailureQueue != null) {
            firstInFailureQueue.index + 1
        } else {
            defaultOrdinal
        }
    }

    /**
     * Get the [ActivityStreamModel.failedQueueLiveData] and convert to [List]
     * sorted by ordinal
     */
    fun getFailedFiles(): List<UploadAttachment> {
        val failedFileList = failedQueueLiveData.value?.let {
            ArrayList(it.values).sortedBy { file -> file.index }
        }
        return failedFileList ?: mutableListOf()
    }

    /**
     * Get the size of [ActivityStreamModel.failedQueueLiveData]
     */
    fun getFailedCount(): Int = this.failedQueueLiveData.value?.size?:0

    /**
     * Get the [ActivityStreamModel.preparingQueueLiveData] and convert to [List]
     * sorted by ordinal
     */
    fun getPreparingFiles(): List<UploadAttachment> {
        val preparingFileList = preparingQueueLiveData.value?.let {
            ArrayList(it.values).sortedBy { file -> file.index }
        }
        return preparingFileList ?: mutableListOf()
    }

    /**
     * Get the size of [ActivityStreamModel.preparingQueueLiveData]
     */
    fun getPreparingCount(): Int = this.preparingQueueLiveData.value?.size?:0


    /**
     * clear [ActivityStreamModel.preparingQueueLiveData]
     */
    fun clearPreparingQueue() {
        Logger.i("#clearPreparingMap")
        preparingQueueLiveData.value?.let { preparingQueueLiveData.value = it.apply { clear() } }
    }

    /**
     * clear [ActivityStreamModel.uploadingQueueLiveData]
     */
    fun clearUploadingQueue() {
        Logger.i("#clearUploadingMap")
        uploadingQueueLiveData.value?.let { uploadingQueueLiveData.value = it.apply { clear() } }
    }


    /**
     * Function to get the [List] of [UploadAttachment] in [reviewQueueLiveData]
     * sorted by ordinal
     */
    fun getReviewFiles(): List<UploadAttachment> {
        val reviewAttachmentList = reviewQueueLiveData.value?.let {
            ArrayList(it.values).sortedBy { file -> file.index }
        }
        return reviewAttachmentList ?: mutableListOf()
    }

    /**
     * Function to get the size of the [reviewQueueLiveData]
     */
    fun getReviewCount(): Int  = this.reviewQueueLiveData.value?.size?:0

    /**
     * return the [timeStamp]
     */
    fun getTimeStamp() = timeStamp

    /**
     * Function to get the [ActivityStreamModel.completionLiveData] value
     */
    fun isCompleted(): Boolean {
        return completionLiveData.value ?: false
    }

    /**
     * Observe [ActivityStreamModel.completionLiveData]
     */
    fun getCompletedLiveData(): LiveData<Boolean> {
        return completionLiveData
    }


    /**
     * Add the [reviewUploadFile] to [ActivityStreamModel.reviewQueueLiveData]
     * @see addUploadingFile
     */
    fun addReviewFile(reviewUploadFile: UploadAttachment) {
        val reviewMap = reviewQueueLiveData.value ?: hashMapOf()
        reviewMap[reviewUploadFile.uploadId] = reviewUploadFile
        reviewQueueLiveData.value = reviewMap
    }

    /**
     * Read through all the files that we are uploading, find the one with the matching upload id, and replace it
     * with the same file but containing a new progress value and the in progress status.
     */
    fun updateProgress(uploadId: String, progress: Int) {
        uploadingQueueLiveData.value?.let { uploadMap ->
            try {
                uploadMap[uploadId]?.let { oldFile ->
                    if (uploadMap.containsKey(uploadId)) {
                        // The file is changed in place, and the map is reassigned only to notify
                        // observers. An ID not in the queue is ignored.
                        oldFile.progress = progress
                        oldFile.status = UploadStatus.UploadInProgress
                        uploadMap[uploadId] = oldFile
                        uploadingQueueLiveData.value = uploadMap
                    }
                }
            } catch (e: RuntimeException) {
                Logger.e(e)
            }
        }
    }

    /**
     * Add [UploadAttachment] to the uploading queue
     */
    fun addUploadingFile(uploadFile: UploadAttachment) {
        val uploadingMap = uploadingQueueLiveData.value ?: hashMapOf()
        // A file with the same uploadId replaces the earlier uploading entry.
        uploadingMap[uploadFile.uploadId] = uploadFile
        uploadingQueueLiveData.value = uploadingMap
    }

}
