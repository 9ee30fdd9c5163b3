/*
 * Resolves the page, section and input labels for a named input, drops alerts with repeated
 * bodies, and uploads a write-back action's parameter attachments one after another.
 * buildUploadContents pairs each attached vault file with the upload URL the server returned for
 * its key. uploadAttachments turns that list into deferred uploads and waits on each in turn. Each
 * upload decrypts the file to a temporary file, starts the REST upload and hands an UploadListener
 * the SingleSubject that it completes or fails. StateAccumulator then folds each UploadResult into
 * a set of key arrays and a list of alerts.
 */
package app.offline.capabilities

import com.google.gson.Gson
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.RestClient
import com.zennetec.sdk.rest.UploadAttachmentResponse
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.getParameterData
import com.zennetec.sdk.rest.responces.AlertResponse
import com.zennetec.storage.SecureStorage
import entities.WriteBackAction2
import app.settings.ErrorReporter
import logging.Logger
import io.reactivex.rxjava3.subjects.SingleSubject
import app.network.AnalyticsLogger
import java.io.File
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.BiConsumer
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

fun collectInputLabels(
    activePageTitle: String?,
    isSinglePage: Boolean,
    page: Page?,
    inputName: String?
): List<String?> {
    // The page title is kept only for multi-page layouts, preferring activePageTitle over the
    // page's own title.
    var resolvedPageTitle: String? = null
    if (!isSinglePage) {
        resolvedPageTitle = activePageTitle ?: page?.title
    }
    // A null page or null sections list gives an empty result.
    val sections = page?.sections ?: return emptyList()
    for (section in sections) {
        if (section == null) continue
        val inputs = section.inputs ?: continue
        for (input in inputs) {
            // The first input whose name equals inputName wins, giving for example [page title,
            // section label, input label]; a null inputName matches an input with a null name.
            if (input?.name == inputName) {
                return listOf(resolvedPageTitle, section.label, input?.label)
            }
        }
    }
    return emptyList()
}

/**
 * Keeps the first alert for each body, so bodies A, B, A give the first two alerts in order; all
 * null bodies count as one key.
 */
fun removeDuplicateAlerts(alerts: List<AlertModel>): List<AlertModel> {
    val seen = HashSet<String?>()
    val result = ArrayList<AlertModel>()
    for (alert in alerts) {
        if (seen.add(alert.body)) {
            result.add(alert)
        }
    }
    return result
}

fun buildUploadContents(
    entity: WriteBackAction2?,
    attachments: Map<String, AlertResponse.AttachmentResponse>
): List<UploadContent> {
    val result = ArrayList<UploadContent>()
    // A null entity, null metadata or unparsable parameter data yields an empty list.
    val parameterData = entity?.parameterMetaData?.getParameterData() ?: return result
    val attachedFiles = parameterData.attachments ?: return result

    for ((key, meta) in attachedFiles) {
        // Keys with no upload URL are skipped; every file under a key gets its own UploadContent
        // sharing that key's URL, and a missing content type becomes "".
        val urlModel = attachments[key]?.attachmentUploadUrl ?: continue
        for (meta2 in meta) {
            result.add(UploadContent(meta2.fileKey, meta2.contentType ?: "", urlModel))
        }
    }
    return result
}

fun deferUpload(
    content: UploadContent,
    restClient: RestClient,
    fileVault: SecureStorage,
    gson: Gson,
    serviceNow: EnvironmentManager
): Single<UploadResult> =
    Single.defer<UploadResult> {
        uploadFile(fileVault, content, gson, restClient, serviceNow)
    }

// The returned source completes when the listener reports the upload's success or failure;
// the listener is registered with serviceNow once subscribed.
private fun uploadFile(
    fileVault: SecureStorage,
    content: UploadContent,
    gson: Gson,
    restClient: RestClient,
    serviceNow: EnvironmentManager
): SingleSource<UploadResult> {
    // The UploadListener, not this method, completes or fails this subject.
    val resultSubject = SingleSubject.create<UploadResult>()

    var decryptedFile: File? = null
    try {
        // The vault key list is passed as varargs.
        decryptedFile = fileVault.decryptToTempFile(*content.fileKeyInVault.toTypedArray())
    } catch (ignored: Exception) {
        Logger.forest.log("Parameter Screen attachment cannot find ${content.fileKeyInVault} ")
    }

    val fileName = decryptedFile?.name
    val analyticsLogger = UploadListener(fileName, decryptedFile, resultSubject, content, gson)

    // The upload is started only when decryption produced a file.
    if (decryptedFile != null) {
        restClient.uploadAttachment(content.urlModel, decryptedFile, decryptedFile.name, content.contentType, null, analyticsLogger)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<String> { }, Consumer<Throwable> { ErrorReporter.report(it) })
    }

    // The listener is registered with serviceNow each time the returned source is subscribed.
    return resultSubject.doOnSubscribe { serviceNow.addSink(analyticsLogger) }
}

// Uploads the attachments one after another and gathers the uploaded file keys and the returned alerts.
fun uploadAttachments(
    entity: WriteBackAction2?,
    attachments: Map<String, AlertResponse.AttachmentResponse>,
    restClient: RestClient,
    fileVault: SecureStorage,
    gson: Gson,
    serviceNow: EnvironmentManager
): Single<Pair<MutableSet<Array<String>>, MutableList<AlertModel>>> {

    // Building the content list inside fromCallable runs it at subscription rather than at call
    // time.
    return Single.fromCallable { loadUploadContents(entity, attachments) }
        .flatMapObservable { contents ->
            val taskArray = PublishSubject.create<UploadResult>()
            for (content in contents) {
                // blockingGet waits for each upload before the next starts; a failed upload throws
                // here and fails the returned Single.
                val uploadTask = deferUpload(content, restClient, fileVault, gson, serviceNow).blockingGet()
                taskArray.onNext(uploadTask)
            }
            taskArray.onComplete()
            taskArray
        }
        .collect({ emptyState() }, StateAccumulator)
}

private fun loadUploadContents(
    entity: WriteBackAction2?,
    attachments: Map<String, AlertResponse.AttachmentResponse>
): List<UploadContent> = buildUploadContents(entity, attachments)

/**
 * A fresh pair is built for each subscription. Entries are arrays, which the set compares by
 * identity, so equal key lists are not merged.
 */
private fun emptyState(): Pair<MutableSet<Array<String>>, MutableList<AlertModel>> =
    LinkedHashSet<Array<String>>() to ArrayList<AlertModel>()

private object StateAccumulator : BiConsumer<Pair<MutableSet<Array<String>>, MutableList<AlertModel>>, UploadResult> {
    override fun accept(state: Pair<MutableSet<Array<String>>, MutableList<AlertModel>>, result: UploadResult) {
        state.first.add(result.uploadedFileName.toTypedArray())
        state.second.addAll(result.alerts)
    }
}

/**
 * Bridges the REST client's upload callbacks to the SingleSubject. Success and failure both delete
 * the temporary decrypted file.
 */
class UploadListener(
    private val attachmentName: String?,
    private val file: File?,
    private val subject: SingleSubject<UploadResult>,
    private val content: UploadContent,
    private val gson: Gson
) : AnalyticsLogger {
    override fun logEvent(eventName: String?, properties: Map<String, Any>?, uploadId: String?) = Unit

    override fun logStatus(percent: Int, uploadId: String) {
        Logger.forest.log("Parameter Screen attachment $attachmentName upload in progress $percent%")
    }

    override fun logMessage(fileName: String?, serverResponse: String?, uploadId: String?) {
        val newAlerts = ArrayList<AlertModel>()
        if (serverResponse != null) {
            // The server's JSON response is parsed with Gson and turned into alert models.
            val respAlerts = gson.fromJson(serverResponse, UploadAttachmentResponse::class.java).toAlertModels()
            if (respAlerts.isNotEmpty()) {
                newAlerts.addAll(respAlerts)
            }
        }
        file?.delete()
        // Success reports the vault key list, not the temporary file name, together with any
        // alerts.
        subject.onSuccess(UploadResult(content.fileKeyInVault, newAlerts))
    }

    override fun flush() {
        Logger.forest.log("Parameter Screen onAllTaskCompleted")
    }

    override fun sendBatch(uploadIds: List<String>?) {
        Logger.forest.log("Parameter Screen getOnGoingTasks")
    }

    override fun logException(
        absolutePath: String,
        uploadId: String,
        serverResponse: String?,
        errorCode: Int,
        exception: Exception?
    ) {
        onUploadFailed(absolutePath, uploadId, serverResponse, errorCode, exception)
    }

    fun onUploadFailed(
        absolutePath: String,
        uploadId: String,
        serverResponse: String?,
        errorCode: Int,
        exception: Exception?
    ) {
        Logger.forest.log("Parameter Screen attachment $attachmentName upload failed.")
        file?.delete()
        // The failure carries only the attachment name, not the error code or exception.
        subject.onError(Exception("Parameter Screen attachment $attachmentName upload failed."))
    }
}
