/*
 * Runs one incremental offline-cache download as background WorkManager work. It reports success
 * when no cache manager was supplied. When the fetch throws, it logs the error and reports
 * failure, and it does not ask WorkManager for a retry.
 */
package com.zennetec.mobilesky.push

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import logging.Logger
import com.zennetec.sdk.offline.OfflineCacheManager

class IncrementalOfflineSyncWorker(
        appContext: Context,
        workParams: WorkerParameters,
        private val offlineRepository: OfflineCacheManager?
) : CoroutineWorker(appContext, workParams) {
    override suspend fun doWork(): Result {
        return try {
            offlineRepository?.fetchIncremental()
            Result.success()
        } catch (e: Exception) {
            Logger.logError(e, "Error in background incremental download task")
            Result.failure()
        }
    }
}
