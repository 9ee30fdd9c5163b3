/*
 * Polls the badge count for one id every 30 seconds and passes each new count to a callback on the
 * main thread. startPulling stores the id and callback, creates a CompositeDisposable and
 * subscribes a repeating request whose subscription is added to it. stopPulling disposes that
 * container and nulls it but keeps the id and callback, so resume can restart the same poll later.
 * A non-null disposable marks a running poll, and both start paths refuse to start a second one
 * while it is set.
 */
package app.badge

import android.annotation.SuppressLint
import app.logging.ErrorLogger
import com.zennetec.mobilesky.utils.observeOnMainSingle
import com.zennetec.sdk.RestClient
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class BadgeCountPuller @javax.inject.Inject constructor(
    private val restClientProvider: javax.inject.Provider<RestClient>
) {
    /**
     * Non-null exactly while a poll is set up; this is the guard against a second subscription.
     */
    private var disposable: CompositeDisposable? = null
    /**
     * Kept after stopPulling so resume can restart with the same id and callback.
     */
    private var badgeCountId: String? = null
    private var updateCallback: ((Int) -> Unit)? = null
    fun resume() {
        timber.log.Timber.d("resumePullTabBadgeCount")
        if (disposable != null) return

        // Before any successful startPulling both fields are null, so resume does nothing.
        val currentId = badgeCountId ?: return
        val callback = updateCallback ?: return

        startPulling(currentId, callback)
    }

    @SuppressLint("CheckResult")
    fun startPulling(
        badgeCountId: String?,
        updateBadgeCountCallback: ((Int) -> Unit)?
    ): Boolean {
        timber.log.Timber.d("startPullTabBadgeCount")

        // Returns false for a null or blank id, a null callback, or an already running poll;
        // BadgePullManager keeps the puller only when this returns true.
        if (badgeCountId.isNullOrBlank() || updateBadgeCountCallback == null || disposable != null)
            return false

        this.badgeCountId = badgeCountId
        updateCallback = updateBadgeCountCallback

        // Created before subscribing so that doOnSubscribe has a container to add the subscription
        // to.
        disposable = CompositeDisposable()

        val restClient = restClientProvider.get()

        timber.log.Timber.d("startPullTabBadgeCount updateBadgeCountCallback $updateBadgeCountCallback")

        disposable?.let { safe ->
            restClient.getBadgeCounts(listOf(badgeCountId))
                .doOnSubscribe {
                    // Adding the subscription here lets stopPulling cancel both the request in
                    // flight and any pending 30 second delay.
                    safe.add(it)
                }
                .observeOnMainSingle()
                .doOnError {
                    ErrorLogger.log(it)
                }
                .repeatWhen {
                    // repeatWhen resubscribes 30 seconds after each successful completion only; an
                    // error ends the chain at the error consumer, and disposable stays set, so
                    // polling restarts only after stopPulling followed by resume or startPulling.
                    it.delay(30, TimeUnit.SECONDS)
                        .doOnError {
                            ErrorLogger.log(it)
                        }
                }
                .subscribe(
                    { badgeCounts ->
                        val newBadgeCount = badgeCounts.find { it.id == badgeCountId }?.count
                        // Only the entry whose id matches is used; if none matches, the callback
                        // is not called for that poll.
                        if (newBadgeCount != null) {
                            updateBadgeCountCallback(newBadgeCount.toInt())
                        }
                    },
                    {
                        ErrorLogger.log(it)
                    }
                )
        }

        return true
    }

    fun stopPulling() {
        timber.log.Timber.d("stopPullTabBadgeCount")
        disposable?.dispose()
        disposable?.clear()
        // Clearing the reference lets a later resume or startPulling pass the running-poll guard.
        disposable = null
    }

    companion object
}
