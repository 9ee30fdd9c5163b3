package app.refresh

import app.refresh3.RefreshTrigger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable

/**
 * Runs client refreshes of screens and tells the screens about them: view models subscribe to
 * [events] for their ALP id and ask for a refresh of one ALP through [refresh].
 */
interface ClientRefreshManager {
    /** True while the session is online, so a refresh can reach the server. */
    val isOnline: Boolean

    /** One event per ALP refresh that has been run. */
    val events: Flowable<RefreshTrigger.AlpRefresh>

    fun refresh(alpId: String): Completable

    fun isRefreshing(): Boolean

    fun isRefreshInProgress(): Boolean

    fun isConcurrentRulesEnabled(): Boolean

    /** True while client refresh is on, so screens take their refreshes from [events]. */
    fun isRegistered(): Boolean
}
