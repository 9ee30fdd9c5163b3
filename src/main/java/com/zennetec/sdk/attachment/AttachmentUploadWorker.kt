/*
 * Uploads one attachment as a WorkManager job. It looks up the registered upload by this work's
 * id, builds the file part, marks the upload started and sends it. On return it sets progress to
 * 100 and puts the upload id in the output data. Cancellation is logged and turned into a failure
 * result.
 */
package com.zennetec.sdk.attachment

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import uploads.AttachmentUploadRegister
import app.attachments.UploadApi
import kotlinx.coroutines.coroutineScope
import logging.Logger
import progress.UploadProgressReporter
import java.util.concurrent.CancellationException

class AttachmentUploadWorker(appContext: Context, workParams: WorkerParameters,
                             private val networkService: UploadApi,
                             private val attachmentUploadRegister: AttachmentUploadRegister
) : CoroutineWorker(appContext, workParams), UploadProgressReporter {

    companion object {}

    override suspend fun doWork(): Result = coroutineScope {
        try {
            // The upload must already be registered under this worker's UUID string before the
            // work runs.
            val upload = attachmentUploadRegister.getUpload(id.toString())
            val filePart = attachmentUploadRegister.createFilePart(upload)
            attachmentUploadRegister.onUploadStarted(upload)
            networkService.uploadAttachment(upload.url, upload.name, filePart)
            uploadProgress.value = 100L
            Result.success(workDataOf("Upload Id" to upload.uploadId, "current_upload_progress" to 100L))
        } catch (e: CancellationException) {
            Logger.e(e)
            Result.failure()
        }
    }
}
