// Stand-in for Android Upload Service (net.gotev:uploadservice), which no registry here serves: an observer of every upload, while registered.
package net.gotev.uploadservice.observer.request

import android.app.Application
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import java.util.concurrent.CopyOnWriteArrayList

class GlobalRequestObserver(
    private val application: Application,
    private val delegate: RequestObserverDelegate,
) {
    /**
     * Unlike the library, where register() registers a broadcast receiver, this stub only adds
     * itself to a static list whose delegates are called directly.
     */
    fun register() {
        if (!observers.contains(this)) observers.add(this)
    }

    fun unregister() {
        observers.remove(this)
    }

    companion object {
        private val observers = CopyOnWriteArrayList<GlobalRequestObserver>()

        internal fun progress(info: UploadInfo) = observers.forEach { it.delegate.onProgress(it.application, info) }

        internal fun success(info: UploadInfo, response: ServerResponse) = observers.forEach { it.delegate.onSuccess(it.application, info, response) }

        internal fun error(info: UploadInfo, e: Throwable) = observers.forEach { it.delegate.onError(it.application, info, e) }

        internal fun completed(info: UploadInfo) {
            if (observers.isEmpty()) return
            observers.forEach { it.delegate.onCompleted(it.application, info) }
        }
    }
}
