/*
 * Keeps a list of BadgeCountPuller instances and drives them from lifecycle callbacks: register
 * starts a new puller and keeps it only if it started, onPause stops every puller, and onResume
 * restarts them with their stored id and callback. release stops and forgets them all and
 * unregisters from the observer. Every count update reaches the caller's callback and also emits
 * on refreshEvents.
 */
package app.badge

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import lifecycle.GeoLocator
import lifecycle.LifecycleAware

class BadgePullManager @javax.inject.Inject constructor(
    private val pullerProvider: javax.inject.Provider<BadgeCountPuller>,
    private val backgroundLifecycleObserver: GeoLocator
) : LifecycleAware {
    /**
     * Holds only pullers whose startPulling returned true.
     */
    private val pullers = ArrayList<BadgeCountPuller>()

    override fun onResume() {
        resumeAll()
    }

    override fun onPause() {
        stopAll()
    }

    fun register(
        badgeCountId: String?,
        updateBadgeCountCallback: ((Int) -> Unit)?
    ) {
        backgroundLifecycleObserver.register(this)
        val puller = pullerProvider.get()
        // The wrapper lambda is never null, so polling starts even when the caller passes a null
        // callback; updates then only emit on refreshEvents.
        if (puller.startPulling(badgeCountId) { notifyCallback(updateBadgeCountCallback, it) }) {
            pullers += puller
        }
    }

    private val refreshSignal = MutableLiveData<Unit>()
    val refreshEvents: LiveData<Unit> = refreshSignal

    fun release() {
        pullers.forEach { it.stopPulling() }
        pullers.clear()
        backgroundLifecycleObserver.unregister(this)
    }

    private fun resumeAll() {
        pullers.forEach { it.resume() }
    }

    private fun stopAll() {
        // Pullers stay in the list after stopping so that onResume can restart them.
        pullers.forEach { it.stopPulling() }
    }

    private fun notifyCallback(callback: ((Int) -> Unit)?, count: Int) {
        callback?.invoke(count)
        // postValue coalesces posts made before the main thread dispatches, so observers may see
        // one event for several updates.
        refreshSignal.postValue(Unit)
    }
}
