package indoormap.domain.cache

import mapcache.MapCache

/**
 * The bytes all map caches of the [MapCache] take together; a cache whose size is unknown counts
 * as empty.
 */
class GetCacheSizeInBytesUseCase(
    private val mapCache: MapCache
) {
    suspend operator fun invoke(): Result<Long> = runCatching {
        mapCache.getStorageSize() +
            (mapCache.getCustomMapCacheSize() ?: 0L) +
            (mapCache.getAlriRexMapCacheSize() ?: 0L)
    }
}
