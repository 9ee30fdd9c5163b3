/*
 * Keeps an in-memory cache of attachment lists for form inputs, each stored with its Input under a
 * key built from record, document and input ids. Camera, gallery and failure-center images are
 * resolved to a File, imported into the SecureStorage vault, then put at the front of the input's
 * list. syncAttachmentsFromServer merges the backend's image attachments into the same lists.
 * After each add or sync, storeInputAttachments renumbers positions and returns the live map.
 * Before upload, items without backend data are matched to response URLs to build
 * PendingAttachment entries, and clearCache deletes vault files and empties the map.
 */
package app.inputaction.attachment

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.zennetec.mobilesky.utils.FileNameUtils
import com.zennetec.mobilesky.utils.OfflineAttachmentResolver
import com.zennetec.mobilesky.utils.observeOnMainSingle
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachmentsData
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.MenuType
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.sdk.rest.responces.AlertResponse
import com.zennetec.sdk.utils.UploadSource
import com.zennetec.storage.SecureStorage
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File
import java.io.InputStream
import kotlin.coroutines.resume

/**
 * All state lives in the two HashMaps below, which the public getters hand out directly rather
 * than as copies; attachmentsDir is where content-URI files are copied before they go into the
 * vault.
 */
class InputActionAttachmentCache @Inject constructor(
    private val context: Context,
    private val attachmentsDir: File,
    private val fileVault: SecureStorage,
    private val offlineAttachmentUtils: OfflineAttachmentResolver
) {

    // Attachments per input, keyed by cache key
    private val inputAttachments = HashMap<String, Pair<Input, List<InputActionAttachmentItem>>>()

    // Alternate attachments per input, keyed by cache key
    private val alternateInputAttachments = HashMap<String, Pair<Input, List<InputActionAttachmentItem>>>()

    /**
     * Adds a new attachment item to the backing map
     */
    private suspend fun updateMapForSingleUri(
        key: String,
        input: Input,
        imageUri: Uri,
        uploadSource: UploadSource,
        hiddenAttachmentSources: String?,
        breadcrumbs: List<String>
    ): Result<HashMap<String, Pair<Input, List<InputActionAttachmentItem>>>> {

        // The vault import runs before the map is touched, so an unresolvable URI returns its
        // failure and leaves the input's list as it was.
        addFileToFileVault(imageUri).onFailure {
            return Result.failure(it)
        }

        // Works on a mutable copy of the stored list; an input with no entry yet starts from an
        // empty list.
        val attachmentItems = inputAttachments[key]?.second?.toMutableList() ?: ArrayList()

        // Add to front of list
        attachmentItems.add(
            0,
            InputActionAttachmentItem(
                imageUri = imageUri,
                source = uploadSource,
                hiddenAttachmentSources = hiddenAttachmentSources,
                breadcrumbs = breadcrumbs
            )
        )

        inputAttachments[key] = Pair(input, attachmentItems)

        // getOrThrow rethrows a failure from storeInputAttachments, such as InvalidInput for a
        // nameless input, after the new item has already been written to the map at the line
        // above.
        return Result.success(storeInputAttachments(key, input).getOrThrow())
    }

    private suspend fun updateMapForMultipleUris(
        key: String,
        input: Input,
        listOfUris: List<Uri>,
        uploadSource: UploadSource,
        hiddenAttachmentSources: String?,
        breadcrumbs: List<String>
    ): Result<HashMap<String, Pair<Input, List<InputActionAttachmentItem>>>> {

        // The copy is written back only after the loop, so if getOrThrow throws for one URI, none
        // of the items from this call reach the map.
        val attachmentItems = inputAttachments[key]?.second?.toMutableList() ?: ArrayList()

        // Each URI is inserted at index 0, so URIs [a, b, c] added to an existing [x] give [c, b,
        // a, x]: the last URI in the list ends up first.
        for (imageUri in listOfUris) {
            addFileToFileVault(imageUri).getOrThrow()

            // Add to front of list
            attachmentItems.add(
                0,
                InputActionAttachmentItem(
                    imageUri = imageUri,
                    source = uploadSource,
                    hiddenAttachmentSources = hiddenAttachmentSources,
                    breadcrumbs = breadcrumbs
                )
            )
        }

        inputAttachments[key] = Pair(input, attachmentItems)

        return storeInputAttachments(key, input)
    }


    @SuppressLint("CheckResult")
    private suspend fun addFileToFileVault(imageUri: Uri): Result<Unit> {
        val resultFile = getFileFromImageUri(imageUri).getOrElse {
            return Result.failure(it)
        }
        fileVault.importFile(resultFile)
        return Result.success(Unit)
    }

    /**
     * Builds the list of attachments to upload.
     * Iterates through all saved input attachments and adds every attachment
     * without backend data that has an upload URL in the response map
     *
     * @param inputToAttachmentsMap - a map of Input to all attachments associated with the Input
     * @param attachmentResponseMap - the attachment responses keyed by input name
     * @return List of all attachments that need to be uploaded
     */
    private fun buildAttachmentsList(
        inputToAttachmentsMap: HashMap<String, Pair<Input, List<InputActionAttachmentItem>>>,
        attachmentResponseMap: Map<String, AlertResponse.AttachmentResponse>
    ): List<PendingAttachment> {
        val attachmentList: MutableList<PendingAttachment> = mutableListOf()

        // Only items with no attachmentsDataFromBackend are considered, since backend items
        // already exist on the server.
        for (entry in inputToAttachmentsMap.values) {
            for (attachmentItem in entry.second) {
                val attachmentsData = attachmentItem.attachmentsDataFromBackend
                if (attachmentsData == null) {
                    val inputId = entry.first.id ?: ""
                    // URLs are looked up in two steps: the response for the input's name, then its
                    // parameterActionAttachmentUrls entry for the input's id; an item is skipped
                    // if either lookup finds nothing.
                    val urls = entry.first.name?.let { inputName ->
                        attachmentResponseMap[inputName]
                    }?.parameterActionAttachmentUrls?.get(inputId)
                    if (urls != null) {
                        attachmentList.add(
                            PendingAttachment(
                                attachmentItem.imageUri,
                                urls,
                                attachmentItem.source,
                                attachmentItem.breadcrumbs,
                                attachmentItem.hiddenAttachmentSources
                            )
                        )
                    }
                }
            }
        }

        return attachmentList
    }

    /**
     * Renumbers the positions of the attachments stored for the key and stores the resulting list in the backing map
     *
     * @param key - the attachment key for the stored attachments
     * @param input - the input associated with the attachments
     * @return the backing map, or a failure if the input has no name
     */
    private fun storeInputAttachments(
        key: String,
        input: Input
    ): Result<HashMap<String, Pair<Input, List<InputActionAttachmentItem>>>> {
        // The name check comes before any map access, so a nameless input leaves the stored list
        // exactly as the caller last wrote it.
        if (input.name.isNullOrEmpty()) {
            return Result.failure(InputActionAttachmentState.InvalidInput)
        }
        var attachmentItems = inputAttachments[key]?.second?.toMutableList() ?: ArrayList()

        val finalList: MutableList<InputActionAttachmentItem> = mutableListOf()
        // Positions count down from the list size, so a list of three items gets positions 3, 2
        // and 1 from front to back, and the newest front item always has the highest number.
        var i = attachmentItems.size
        for (item in attachmentItems) {
            finalList.add(item.copy(position = i--))
        }

        attachmentItems = finalList

        inputAttachments[key] = Pair(input, attachmentItems)
        return Result.success(inputAttachments)
    }

    fun clearInputAttachments(
        recordId: String,
        parameterDocumentId: String,
        inputs: List<Input>?
    ) {
        // Only drops the map entries for these inputs; files already imported into the vault stay
        // there, unlike in clearCache.
        inputs?.forEach { input ->
            val key = buildCacheKey(recordId, parameterDocumentId, input.id ?: "")
            inputAttachments.remove(key)
        }
    }

    /**
     * Copies a file stream to the attachments cache directory
     *
     * @param inputStream The source file stream
     * @param fileName The name of the file to be copied
     * @return The file copied to the cache directory
     */
    @SuppressLint("CheckResult")
    suspend fun copyFile(inputStream: InputStream, fileName: String): Result<File> {
        // Bridges the Rx Single from FileNameUtils into a coroutine: the continuation resumes with
        // a success holding the copied file or a failure holding the error, and nothing is thrown
        // to the caller.
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                FileNameUtils.streamToFileSingle(inputStream, fileName, attachmentsDir).observeOnMainSingle()
                    .subscribe({ file ->
                        continuation.resume(Result.success(file))
                    }, { error ->
                        continuation.resume(Result.failure(error))
                    })
            }
        }
    }

    fun removeAttachment(key: String, item: InputActionAttachmentItem) {
        // Does nothing if the key has no entry; positions of the remaining items are not
        // renumbered here.
        val input = inputAttachments[key]?.first ?: return

        val attachmentItems = inputAttachments[key]?.second?.toMutableList() ?: ArrayList()
        attachmentItems.remove(item)

        inputAttachments[key] = Pair(input, attachmentItems)
    }

    fun removeAttachmentFromInput(
        key: String,
        input: Input,
        item: InputActionAttachmentItem
    ): Result<HashMap<String, Pair<Input, List<InputActionAttachmentItem>>>> {

        // Unlike removeAttachment, this creates an entry for the given input even if none existed,
        // and renumbers the remaining items through storeInputAttachments.
        val attachmentItems = inputAttachments[key]?.second?.toMutableList() ?: ArrayList()
        attachmentItems.remove(item)

        inputAttachments[key] = Pair(input, attachmentItems)

        return storeInputAttachments(key, input)
    }

    fun buildCacheKey(recordId: String, parameterDocumentId: String, inputId: String): String {
        // For record "r1", document "d2" and input "i3" the key is "r1_d2_i3".
        return "${recordId}_${parameterDocumentId}_${inputId}"
    }

    fun getUploadedAttachments(
        attachmentResponseMap: Map<String, AlertResponse.AttachmentResponse>
    ): List<PendingAttachment> {
        return buildAttachmentsList(inputAttachments, attachmentResponseMap)
    }

    fun getAttachments(key: String): List<InputActionAttachmentItem> {
        return inputAttachments[key]?.second ?: emptyList()
    }

    fun getImageAttachmentsData(input: Input?): List<AttachmentsData>? {
        // Returns null when the input or its actions are missing, when no action has the
        // attachment menu type, or when the first such action has no attachments; only that first
        // attachment action is read.
        val actions = input?.parameterActions ?: return null

        val attachmentAction = actions.filter { it?.attributes?.type.equals(
            MenuType.ATTACHMENT.value)
        }

        if (attachmentAction.isEmpty()) {
            return null
        }

        val attachmentData = attachmentAction[0]?.attachments ?: return null

        // Keeps only entries whose content type starts with "image"; a null content type is
        // dropped.
        return attachmentData.filter { it.contentType?.startsWith("image") == true }
    }

    suspend fun getFileFromImageUri(imageUri: Uri): Result<File> {
        // Content URIs have no usable file path, so the data is copied by stream into
        // attachmentsDir; a missing display name or stream gives Unknown, and a failed copy gives
        // FileUnavailable.
        return if (imageUri.scheme == ContentResolver.SCHEME_CONTENT) {
            val fileName =
                FileNameUtils.getFileNameFromUri(imageUri, context.contentResolver) ?: return Result.failure(
                    InputActionAttachmentState.Unknown
                )

            val inputStream = context.contentResolver.openInputStream(imageUri) ?: return Result.failure(
                InputActionAttachmentState.Unknown
            )

            copyFile(inputStream, fileName).fold(
                onSuccess = { Result.success(it) },
                onFailure = { Result.failure(InputActionAttachmentState.FileUnavailable) }
            )
        } else {
            // Other schemes are taken as direct paths, so a file URI for /x/y.jpg becomes
            // File("/x/y.jpg") without checking that the file exists.
            val filePath = imageUri.path ?: return Result.failure(InputActionAttachmentState.FileUnavailable)
            Result.success(File(filePath))
        }
    }

    /**
     * Returns the map itself, so changes made by the caller change the cache.
     */
    fun getInputAttachments(): HashMap<String, Pair<Input, List<InputActionAttachmentItem>>> {
        return inputAttachments
    }

    fun getAlternateAttachments(
        attachmentResponseMap: Map<String, AlertResponse.AttachmentResponse>
    ): List<PendingAttachment> {
        return buildAttachmentsList(alternateInputAttachments, attachmentResponseMap)
    }

    fun getAlternateInputAttachments(): HashMap<String, Pair<Input, List<InputActionAttachmentItem>>> {
        return alternateInputAttachments
    }

    fun hasAnyAttachments(): Boolean {
        // Looks only at the first entry the HashMap yields, so it returns false whenever that
        // entry's list is empty or the map is empty.
        return inputAttachments.values.firstOrNull()?.second?.isNotEmpty() == true
    }

    /**
     * Checks if attachments exist for a specific cache key
     *
     * @param key - the cache key to check
     * @return true if attachments exist for that key, false otherwise
     */
    fun hasAttachments(key: String): Boolean {
        return inputAttachments[key]?.second?.isNotEmpty() == true
    }

    fun clearCache() {

        for (pair in inputAttachments.values) {
            for (attachmentItem in pair.second) {
                // Get the file path and check if it exists before deleting
                val filePath = attachmentItem.imageUri.path
                // Uses the URI path as the vault key, the same path from which the file was
                // resolved on import.
                if (filePath != null && fileVault.exists(filePath)) {
                    fileVault.delete(filePath)
                }
            }
        }

        inputAttachments.clear()
    }

    fun syncAttachmentsFromServer(
        key: String,
        input: Input
    ): Result<HashMap<String, Pair<Input, List<InputActionAttachmentItem>>>> {

        // Get backend data object for this input so we can retrieve the image attachment data
        val attachmentsData = getImageAttachmentsData(input) ?: return Result.failure(
            InputActionAttachmentState.NoAttachmentData
        )

        // Get existing local attachment cache if there is something there
        val attachmentItems = inputAttachments[key]?.second?.toMutableList() ?: ArrayList()

        // Models handed to the offline attachment utils
        val activityModels = ArrayList<AttachmentActivityModel>()

        // Backend items are matched by id against items already in the list, so calling this again
        // for the same key adds nothing twice.
        for (attachment in attachmentsData) {

            // Check if this backend attachment already exists in local cache
            val existingItem =
                attachmentItems.find { it.attachmentsDataFromBackend?.id == attachment.id }

            // Only add if it doesn't already exist
            if (existingItem == null) {
                // Backend items keep the server URL as their URI and carry UploadSource.BACKEND,
                // which excludes them from buildAttachmentsList.
                val uri: Uri = Uri.parse(attachment.attachmentUrl)

                // Add to local cache
                attachmentItems.add(
                    InputActionAttachmentItem(
                        attachmentsDataFromBackend = attachment,
                        imageUri = uri,
                        source = UploadSource.BACKEND
                    )
                )

                // Sort by created on date, newest first
                if (attachmentItems.size > 1) {
                    // CreatedOnComparator compares the second argument to the first, so later
                    // dates sort first; compareValues ranks null as smallest, so items with no
                    // backend date move to the end.
                    attachmentItems.sortWith(CreatedOnComparator())
                }

                val activityModel = AttachmentActivityModel().apply {
                    // Every model gets the same content type, whatever the backend reported,
                    // because only entries starting with "image" get here.
                    contentType = "image/jpeg"
                    fileName = attachment.fileName
                    url = UrlModel(attachment.attachmentUrl)
                }
                activityModels.add(activityModel)
            }
        }

        // Receives models for the newly added backend items only, which may be an empty list when
        // everything was already cached.
        offlineAttachmentUtils.getOfflineSizes(activityModels)

        // The pair written here keeps any Input already stored, but storeInputAttachments below
        // writes the entry again with the Input passed in.
        val existingInput = inputAttachments[key]?.first ?: input
        inputAttachments[key] = Pair(existingInput, attachmentItems)

        return storeInputAttachments(key, input)
    }

    suspend fun saveCameraCaptureToCache(
        key: String,
        input: Input,
        photoUri: Uri,
        hiddenAttachmentSources: String?,
        breadcrumbs: List<String>
    ): Result<HashMap<String, Pair<Input, List<InputActionAttachmentItem>>>> {
        // A camera capture is a single URI, so it goes through the path that returns vault
        // failures as a Result.
        return updateMapForSingleUri(
            key,
            input,
            photoUri,
            UploadSource.CAMERA,
            hiddenAttachmentSources,
            breadcrumbs
        )
    }

    suspend fun saveFailureCenterImagesToCache(
        key: String,
        input: Input,
        listOfUris: List<Uri>,
        hiddenAttachmentSources: String?,
        breadcrumbs: List<String>
    ): Result<HashMap<String, Pair<Input, List<InputActionAttachmentItem>>>> {
        // Several URIs at once go through the multi-URI path, where a failed import throws instead
        // of returning a failure.
        return updateMapForMultipleUris(
            key,
            input,
            listOfUris,
            UploadSource.FAILURE_CENTER,
            hiddenAttachmentSources,
            breadcrumbs
        )
    }

    suspend fun saveGalleryImagesToCache(
        key: String,
        input: Input,
        listOfUris: List<Uri>,
        hiddenAttachmentSources: String?,
        breadcrumbs: List<String>
    ): Result<HashMap<String, Pair<Input, List<InputActionAttachmentItem>>>> {
        // Same path as the failure-center save, differing only in the UploadSource recorded on
        // each item.
        return updateMapForMultipleUris(
            key,
            input,
            listOfUris,
            UploadSource.GALLERY,
            hiddenAttachmentSources,
            breadcrumbs
        )
    }
}
