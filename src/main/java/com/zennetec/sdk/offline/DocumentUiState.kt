package com.zennetec.sdk.offline

import java.util.Date
import javax.inject.Inject
import javax.inject.Provider

/**
 * Tracks the offline cache's expiry warning (OfflinePayloadProcessor's offlineCacheWarningTracker):
 * the warning period last warned about is kept in [OfflinePreferences].
 */
class DocumentUiState @Inject constructor(
    private val preferences: OfflinePreferences,
    private val date: Provider<Date>,
    private val warningPeriods: List<Int>,
) {
    /** A new cache was saved: forget the warning period warned about (-1: none saved). */
    fun reset() {
        preferences.saveWarningPeriodMinutes(-1)
    }
}
