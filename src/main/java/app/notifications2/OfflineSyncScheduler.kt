/*
 * Schedules one-off offline cache downloads through WorkManager, either a full sync or an
 * incremental one. Each request is built by NowProxyWorker from a ProxyWorkerSpec.FactoryWorker
 * that pairs the injected factory with the worker class. The two public start methods log and then
 * call a private enqueue method. Both enqueue methods require a connected network and use the
 * token as the unique work name.
 */
package app.notifications2

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.WorkManager
import com.zennetec.mobilesky.push.IncrementalOfflineSyncWorker
import com.zennetec.mobilesky.push.OfflineSyncWorker
import com.zennetec.sdk.workmanager.NowProxyWorker
import javax.inject.Inject
import logging.Logger
import proxywork.ProxyWorkerSpec

class OfflineSyncScheduler @Inject constructor(
    private val offlineSyncWorkerFactory: OfflineSyncWorkerFactory,
    private val incrementalOfflineSyncWorkerFactory: IncrementalOfflineSyncWorkerFactory,
    private val workManager: WorkManager
) {

    /**
     * Unlike the full sync, no input Data is attached here; the token reaches the spec only as its
     * third argument.
     */
    private fun enqueueIncrementalSync(token: String) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val incrementalSyncWorker =
            NowProxyWorker.getInstance().createRequestBuilder(
                ProxyWorkerSpec.FactoryWorker(
                    incrementalOfflineSyncWorkerFactory,
                    IncrementalOfflineSyncWorker::class,
                    token
                )
            )
                .setConstraints(constraints)
                .addTag("incremental_offline_sync").build()

        // The token is the unique work name with REPLACE, shared with enqueueOfflineSync. Any
        // pending or running sync for the same token, full or incremental, is cancelled and
        // replaced by this request.
        workManager
            .enqueueUniqueWork(token, ExistingWorkPolicy.REPLACE, incrementalSyncWorker)
    }

    private fun enqueueOfflineSync(token: String) {
        // The token is also stored in the input data under the "token" key.
        val inputData = Data.Builder()
            .putString("token", token)
            .build()

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val offlineSyncWorker =
            NowProxyWorker.getInstance().createRequestBuilder(
                ProxyWorkerSpec.FactoryWorker(
                    offlineSyncWorkerFactory,
                    OfflineSyncWorker::class,
                    token,
                    inputData
                )
            ).setConstraints(constraints)
                .addTag("offline_sync").build()

        workManager
            .enqueueUniqueWork(token, ExistingWorkPolicy.REPLACE, offlineSyncWorker)
    }

    fun startIncrementalDownload(token: String) {
        Logger.d("downloadIncrementalCache")
        enqueueIncrementalSync(token)
    }

    fun startOfflineDownload(token: String) {
        Logger.d("downloadOfflineCache")
        enqueueOfflineSync(token)
    }
    companion object
}
