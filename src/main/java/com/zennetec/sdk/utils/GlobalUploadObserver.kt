/*
 * Each callback only writes a log line keyed by the upload id. The class keeps no state, so the
 * order in which callbacks arrive has no effect on it or on the uploads.
 */
package com.zennetec.sdk.utils

import android.content.Context
import logging.Logger
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import javax.inject.Inject

/**
 * The app-wide observer of every upload the upload service runs, registered through the
 * GlobalRequestObserver that UploadObserverProvider builds; it logs each upload's progress and end.
 */
class GlobalUploadObserver @Inject constructor() : RequestObserverDelegate {

    override fun onProgress(context: Context, uploadInfo: UploadInfo) {
        Logger.d("Upload %s: %d%%", uploadInfo.uploadId, uploadInfo.progressPercent)
    }

    override fun onSuccess(context: Context, uploadInfo: UploadInfo, serverResponse: ServerResponse) {
        Logger.d("Upload %s succeeded with %d", uploadInfo.uploadId, serverResponse.code)
    }

    /**
     * The throwable is passed to the error log, so its stack trace is kept alongside the upload
     * id.
     */
    override fun onError(context: Context, uploadInfo: UploadInfo, exception: Throwable) {
        Logger.e(exception, "Upload %s failed", uploadInfo.uploadId)
    }

    override fun onCompleted(context: Context, uploadInfo: UploadInfo) {
        Logger.d("Upload %s completed", uploadInfo.uploadId)
    }

    /**
     * This callback carries no upload info, so the log line cannot say which upload finished.
     */
    override fun onCompletedWhileNotObserving() {
        Logger.d("An upload completed while no observer was registered")
    }
}
