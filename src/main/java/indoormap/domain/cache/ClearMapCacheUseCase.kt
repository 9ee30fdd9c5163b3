package indoormap.domain.cache

import mapcache.MapCache

/**
 * Clears every map cache the [MapCache] holds: the offline maps, the custom maps and the indoor
 * positioning maps. Fails with the first cache that could not be cleared.
 */
class ClearMapCacheUseCase(
    private val mapCache: MapCache
) {
    suspend operator fun invoke(): Result<Unit> = runCatching {
        mapCache.clearServiceNowMapCache().getOrThrow()
        mapCache.clearCustomMapCache().getOrThrow()
        mapCache.clearAlriRexMapCache().getOrThrow()
    }
}
