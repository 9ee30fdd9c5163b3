/*
 * Builds the upload library's global request observer after configuring the library with the app's
 * low-priority notification channel ID.
 */
package app.attachments

import android.app.Application
import app.res.StringResources
import com.zennetec.sdk.utils.GlobalUploadObserver
import net.gotev.uploadservice.UploadServiceConfig
import net.gotev.uploadservice.observer.request.GlobalRequestObserver

interface UploadObserverProvider {

    companion object Factory {
        fun createRequestObserver(
            application: Application,
            globalUploadObserver: GlobalUploadObserver
        ): GlobalRequestObserver {
            val namespace = application.getString(StringResources.low_priority_notification_channel_id)
            // Configuration runs on every call and before the observer is created; the observer
            // forwards request events to the given GlobalUploadObserver.
            UploadServiceConfig.initialize(
                application,
                namespace,
                false
            )
            return GlobalRequestObserver(application, globalUploadObserver)
        }
    }

}
