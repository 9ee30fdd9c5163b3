/*
 * Repeats an incremental offline-data fetch on the main thread while the app is in the foreground.
 * Foreground and background callbacks start and stop the loop, and each run of the one shared task
 * fetches when the repository allows it, then reposts itself unless keepPolling was cleared.
 */
package com.zennetec.sdk.offline

import android.os.Handler
import android.os.Looper
import javax.inject.Inject
import javax.inject.Provider
import lifecycle.GeoLocator
import lifecycle.LifecycleAware
import timber.log.Timber

class BackgroundPollController @Inject constructor(
    private val backgroundLifecycleObserver: GeoLocator,
    val offlineRepositoryProvider: Provider<OfflineCacheManager>
) : LifecycleAware {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One task instance is reused, so removeCallbacks can drop any pending post of it.
     */
    private val pollTask = PollTask()

    fun dispose() {
        stopPolling()
        handler.removeCallbacks(pollTask)
        backgroundLifecycleObserver.unregister(this)
    }

    fun startPolling() {
        // Removing first keeps repeated starts from stacking two loops.
        handler.removeCallbacks(pollTask)
        pollTask.keepPolling = true
        handler.post(pollTask)
    }

    fun stopPolling() {
        // The flag is cleared before removal so a run already in progress will not repost.
        pollTask.keepPolling = false
        handler.removeCallbacks(pollTask)
    }

    fun unregisterObserver() {
        backgroundLifecycleObserver.unregister(this)
    }

    override fun onForegrounded() {
        Timber.d("onForegrounded")
        startPolling()
    }

    override fun onBackgrounded() {
        Timber.d("onBackgrounded")
        stopPolling()
    }

    /**
     * Poll for updates
     */
    private inner class PollTask : Runnable {
        var keepPolling = true

        override fun run() {
            // The repository is taken from the provider on each run, not held between runs.
            offlineRepositoryProvider.get().also { offlineRepository ->
                Timber.d("running offline payload fetch poll task")
                if (offlineRepository.canSync()) {
                    Timber.d("incremental cache fetch task")
                    offlineRepository.fetchIncremental()
                }

                if (keepPolling) {
                    // The delay is 1000 times the repository's value, so a value of 5 gives 5000
                    // ms.
                    handler.postDelayed(
                        pollTask,
                        1000L * offlineRepository.getReminderOffsetMinutes()
                    )
                } else {
                    Timber.d("not posting incremental poll task again")
                }
            }
        }
    }
}
