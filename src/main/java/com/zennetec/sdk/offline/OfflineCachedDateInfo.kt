/*
 * Holds when the offline cache was made, when it expires and when it needs refreshing.
 */
package com.zennetec.sdk.offline

import java.util.Date

data class OfflineCachedDateInfo(
    var cachedDate: Date?,
    var cacheExpirationDate: Date?,
    var cacheRefreshNeededDate: Date?
)
