/*
 * Schedules and cancels one persisted job that runs RefreshCacheJobService after a minimum delay
 * on a required network type. Both operations use the same job id, so scheduling again replaces
 * the pending job.
 */
package com.zennetec.sdk.offline

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

class RefreshJobScheduler @Inject constructor(
    private val jobScheduler: JobScheduler
) {
    private var pendingJobBuilder: JobInfo.Builder? = null

    fun cancelRefreshJob() {
        Timber.i("Canceled any existing jobs to refresh the cache")
        // id of the cache refresh job
        jobScheduler.cancel(
            6437298
        )
    }

    fun scheduleRefreshJob(context: Context, requiredNetworkType: Int, refreshCacheInterval: Long, currentTimeAtScheduling: Long) {
        val jobService = ComponentName(context, RefreshCacheJobService::class.java)
        pendingJobBuilder = JobInfo.Builder(
            6437298,
            jobService
        )
            .setPersisted(true)
            .setMinimumLatency(refreshCacheInterval)
            .setRequiredNetworkType(requiredNetworkType)
        val pendingJob = pendingJobBuilder?.build()
        // A null job counts as 0, which is not success, so the message is logged only when the
        // scheduler accepts the job; e.g. time t with interval 3600000 logs t plus one hour.
        if ((pendingJob?.let { jobScheduler.schedule(it) } ?: 0) == JobScheduler.RESULT_SUCCESS) {
            Timber.i(
                "Scheduled a job to refresh the cache sometime after %s",
                Date(
                    currentTimeAtScheduling + refreshCacheInterval
                )
            )
        }
    }
}
