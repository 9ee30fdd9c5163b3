package app.badge

import android.annotation.SuppressLint
import app.logging.ErrorLogger
import com.zennetec.mobilesky.utils.observeOnMainSingle
import com.zennetec.sdk.RestClient
import java.util.concurrent.TimeUnit

class BadgeCountPuller @javax.inject.Inject constructor(
    private val restClientProvider: javax.inject.Provider<RestClient>
) {
    private var disposable: rw.b? = null
    private var badgeCountId: String? = null
    private var updateCallback: ((Int) -> Unit)? = null
    fun resume() {
        timber.log.Timber.d("resumePullTabBadgeCount")
        // Resume only restarts a puller that was stopped after a successful start; the saved id
        // and callback come from that start.
        if (disposable != null) return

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

        // A second start while already running is refused, so each puller drives at most one
        // polling chain.
        if (badgeCountId.isNullOrBlank() || updateBadgeCountCallback == null || disposable != null)
            return false

        this.badgeCountId = badgeCountId
        updateCallback = updateBadgeCountCallback

        disposable = rw.b()

        val restClient = restClientProvider.get()

        timber.log.Timber.d("startPullTabBadgeCount updateBadgeCountCallback $updateBadgeCountCallback")

        disposable?.let { safe ->
            restClient.getBadgeCounts(listOf(badgeCountId))
                .r {
                    safe.a(it)
                }
                .observeOnMainSingle()
                .p {
                    ErrorLogger.log(it)
                }
                .M {
                    // Each completed request is followed by a 30 second pause before the next one.
                    it.r(30, TimeUnit.SECONDS)
                        .z {
                            ErrorLogger.log(it)
                        }
                }
                .r0(
                    { badgeCounts ->
                        val newBadgeCount = badgeCounts.find { it.id == badgeCountId }?.count
                        // Responses lacking the requested id leave the badge unchanged rather than
                        // clearing it.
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
        disposable?.i()
        // Clearing the reference lets resume or startPulling begin a fresh chain.
        disposable = null
    }

    companion object
}
