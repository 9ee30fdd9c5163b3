/*
 * WorkerFactory that builds an OfflineSyncWorker and hands it the injected OfflineCacheManager,
 * which may be null. Any other class name yields null, which under the WorkerFactory contract
 * means this factory does not create that worker.
 */
package app.notifications2

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.zennetec.mobilesky.push.OfflineSyncWorker
import com.zennetec.sdk.offline.OfflineCacheManager
import javax.inject.Inject

class OfflineSyncWorkerFactory @Inject constructor(private val offlineRepository: OfflineCacheManager?) :
    WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        return when (workerClassName) {
            OfflineSyncWorker::class.java.name -> OfflineSyncWorker(
                appContext,
                workerParameters,
                offlineRepository
            )
            else -> null
        }
    }
}
