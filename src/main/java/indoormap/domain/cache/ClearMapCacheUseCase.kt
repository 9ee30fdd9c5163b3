/*
 * Clears the custom, AlriRex and ServiceNow map caches one after another, then reports success;
 * nothing is wrapped, so an exception from a clear call propagates.
 */
package indoormap.domain.cache

import mapcache.MapCache

import util.successUnit

class ClearMapCacheUseCase(private val mapCache: MapCache) {
    suspend operator fun invoke() : Result<Unit> {
        mapCache.clearCustomMapCache()

        mapCache.clearAlriRexMapCache()

        mapCache.clearServiceNowMapCache()

        return Result.successUnit()
    }
}
