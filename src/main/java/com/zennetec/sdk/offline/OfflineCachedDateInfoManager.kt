/*
 * Keeps the offline cache timestamps in memory and writes them to offline preferences. At
 * construction the cached and expiration dates are read from preferences, and the refresh date
 * starts null. saveCacheTimes overwrites all three dates and then persists them.
 */
package com.zennetec.sdk.offline

import com.zennetec.sdk.utils.ViewUtils
import java.util.Date
import javax.inject.Inject

class OfflineCachedDateInfoManager @Inject constructor(private val offlinePreferences: OfflinePreferences) {
    val cacheTimes = OfflineCachedDateInfo(this.offlinePreferences.cacheDate, this.offlinePreferences.cacheExpirationDate, null)

    fun saveCacheTimes(cacheExpirationDate: Long, refreshTimestamp: Long?) {
        timber.log.Timber.d("Saving cached times")
        cacheTimes.cachedDate = Date()
        // The expiration time is taken as epoch milliseconds.
        cacheTimes.cacheExpirationDate= Date(cacheExpirationDate)
        cacheTimes.cacheRefreshNeededDate = refreshTimestamp?.let { Date(it) }
        ViewUtils.pairIfNotNull(cacheTimes.cachedDate, cacheTimes.cacheExpirationDate)
            ?.let {
                offlinePreferences.saveCacheDates(it.first, it.second, cacheTimes.cacheRefreshNeededDate)
            }
    }
}
