/*
 * Lets WorkManager build IncrementalOfflineSyncWorker with the injected offline cache manager,
 * which may be null, and declines every other worker class.
 */
package app.notifications2

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.zennetec.mobilesky.push.IncrementalOfflineSyncWorker
import com.zennetec.sdk.offline.OfflineCacheManager
import javax.inject.Inject

class IncrementalOfflineSyncWorkerFactory @Inject constructor(private var offlineRepository: OfflineCacheManager?) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // Matches on the fully qualified class name that WorkManager passes in, so only that exact
        // worker class receives the cache manager.
        return when (workerClassName) {
            IncrementalOfflineSyncWorker::class.java.name ->
                IncrementalOfflineSyncWorker(appContext, workerParameters, offlineRepository)
            else ->
                // Return null, so that the base class can delegate to the default WorkerFactory.
                null
        }
    }
}
