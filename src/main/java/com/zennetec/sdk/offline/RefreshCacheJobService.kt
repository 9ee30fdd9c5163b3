/*
 * Job service that runs the repository's fetchUserInfo when the system starts the scheduled
 * refresh job. The repository is set by method injection in onCreate. onStartJob subscribes on an
 * IO thread and handles the result on the main thread, and the composite disposable cancels
 * outstanding work when the service is destroyed.
 */
package com.zennetec.sdk.offline

import android.app.job.JobParameters
import android.app.job.JobService
import dagger.android.AndroidInjection
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class RefreshCacheJobService : JobService() {

    /**
     * AndroidInjection calls this setter; until it does, the repository stays null.
     */
    @Inject
    fun setOfflineRepository(offlineRepository: OfflineCacheManager) {
        this.offlineRepository = offlineRepository
    }

    private val disposables = CompositeDisposable()

    private var offlineRepository: OfflineCacheManager? = null

    override fun onCreate() {
        super.onCreate()
        AndroidInjection.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        Timber.i("onStartJob called")

        offlineRepository?.also { repository ->
            disposables.add(
                repository.fetchUserInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // Both success and failure end the job without asking the system to
                            // retry it.
                            val shouldReschedule = false
                            jobFinished(params, shouldReschedule)
                            Timber.i("enqueueGenerateOfflineCache request succeeded")
                        },
                        { throwable ->
                            jobFinished(params, false)
                            Timber.w(
                                "enqueueGenerateOfflineCache request failed: %s",
                                throwable.localizedMessage
                            )
                            Timber.e(throwable)
                        }
                    )
            )
        }
        // True tells the system the work goes on asynchronously until jobFinished is called.
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // False means a job the system stops is not retried.
        return false
    }
}
