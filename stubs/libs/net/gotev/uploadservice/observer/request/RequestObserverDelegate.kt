// Stand-in for Android Upload Service (net.gotev:uploadservice), which no registry here serves: what an upload observer is told.
package net.gotev.uploadservice.observer.request

import android.content.Context
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse

interface RequestObserverDelegate {
    fun onProgress(context: Context, uploadInfo: UploadInfo)

    fun onSuccess(context: Context, uploadInfo: UploadInfo, serverResponse: ServerResponse)

    fun onError(context: Context, uploadInfo: UploadInfo, exception: Throwable)

    fun onCompleted(context: Context, uploadInfo: UploadInfo)

    fun onCompletedWhileNotObserving()
}
