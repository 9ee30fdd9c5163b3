package app.refresh

import app.refresh3.RefreshTrigger
import app.res.OfflineModeTracker
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.PublishProcessor
import javax.inject.Inject

/**
 * Announces ALP refreshes to the screens that show them: [refresh] sends one
 * [RefreshTrigger.AlpRefresh] on [events], and the screens with that ALP id reload themselves.
 * Whether client refresh is on comes from the refresh configuration.
 */
class ClientRefreshManagerImpl @Inject constructor(
    private val configProvider: ConfigProvider,
    private val offlineModeTracker: OfflineModeTracker,
) : ClientRefreshManager {

    private val refreshEvents = PublishProcessor.create<RefreshTrigger.AlpRefresh>()

    @Volatile
    private var refreshInProgress = false

    override val isOnline: Boolean
        get() = !offlineModeTracker.isOffline()

    override val events: Flowable<RefreshTrigger.AlpRefresh> = refreshEvents

    override fun refresh(alpId: String): Completable = Completable.fromAction {
        refreshInProgress = true
        try {
            refreshEvents.onNext(RefreshTrigger.AlpRefresh(alpId))
        } finally {
            refreshInProgress = false
        }
    }

    override fun isRefreshing(): Boolean = refreshInProgress

    override fun isRefreshInProgress(): Boolean = refreshInProgress

    override fun isConcurrentRulesEnabled(): Boolean = configProvider.config().featureEnabled

    override fun isRegistered(): Boolean = configProvider.config().featureEnabled
}
