/*
 * Runs as a WorkManager job that reads the "token" input and starts a manual, non-forced offline
 * cache load, whose completion and error callbacks only log.
 */
package com.zennetec.mobilesky.push

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import logging.Logger
import com.zennetec.sdk.offline.OfflineCacheManager
import com.zennetec.sdk.offline.OfflineCacheRequestType

/**
 * Background worker that starts a manual offline cache download with the token from its input data.
 * */
class OfflineSyncWorker(
    appContext: Context,
    workParams: WorkerParameters,
    private val offlineRepository: OfflineCacheManager?
) :
    CoroutineWorker(appContext, workParams) {

    /**
     * Returns success as soon as loadCache returns, without waiting for its callbacks, and also
     * when the repository is null. It returns failure only when the call itself throws.
     */
    override suspend fun doWork(): Result {
        val token = inputData.getString("token")
        return try {
            // A missing token is logged as {null} and passed to loadCache as null.
            Logger.debug("Start fetching with token: %s", token ?: "{null}")
            offlineRepository?.loadCache(
                { onDownloadComplete() },
                { throwable -> onDownloadError(throwable) },
                false,
                token,
                OfflineCacheRequestType.Manual
            )
            Result.success()
        } catch (e: Exception) {
            Logger.logException(e, "Error in background scheduled download task")
            Result.failure()
        }
    }

    private fun onDownloadComplete() {
        Logger.debug("offline download done")
    }

    private fun onDownloadError(cause: Throwable?) {
        Logger.logException(cause, "Error downloading scheduled offline cache")
    }

}
