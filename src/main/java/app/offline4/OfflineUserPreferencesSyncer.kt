/*
 * Reads the incremental download flag once from the repository and writes each emitted value into
 * the offline preferences as the background downloading setting. Errors go to the logger.
 */
package app.offline4

import android.annotation.SuppressLint
import com.zennetec.sdk.offline.OfflineDownloadStatusRepository
import com.zennetec.sdk.offline.OfflinePreferences2
import logging.Logger
import javax.inject.Inject
import javax.inject.Provider

/**
 * Copies the incremental download setting from the offline settings repository
 * into the offline user preferences.
 */
class OfflineUserPreferencesSyncer @Inject constructor(
    private val offlineUserPreferencesProvider: Provider<OfflinePreferences2>,
    private val offlineSettingsRepositoryProvider: Provider<OfflineDownloadStatusRepository>
) {
    /**
     * The returned Disposable is discarded, so nothing here can cancel the subscription.
     */
    @SuppressLint("CheckResult")
    fun syncUserPreferences() {
        // The preferences are fetched once before subscribing, so every emitted value is written
        // to this same instance.
        val offlineUserPreferences = offlineUserPreferencesProvider.get()
        // If the repository returns null, nothing is subscribed and the preferences stay
        // unchanged.
        offlineSettingsRepositoryProvider.get().getOfflineIncrementalDownloadEnabled()?.subscribe(
            { offlineIncrementalPref: Boolean? -> offlineUserPreferences.setBackgroundDownloadingEnabled(offlineIncrementalPref!!) },
            { throwable: Throwable -> Logger.forest.error(throwable) }
        )
    }
}
