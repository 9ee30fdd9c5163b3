/*
 * Adds the map cache's storage size to the custom and AlriRex cache sizes to give one byte count.
 */
package indoormap.domain.cache

import mapcache.MapCache

class GetCacheSizeInBytesUseCase(private val mapCache: MapCache) {
    private val minimumSizeBytes: Long = 400000

    suspend operator fun invoke(): Result<Long> {
        // Storage under 400000 bytes counts as zero: storage 399999 with custom 1000 and a null
        // AlriRex size gives 1000.
        val storageSize = mapCache.getStorageSize().let { if (it < minimumSizeBytes) 0L else it }
        val customMapCacheSize = mapCache.getCustomMapCacheSize()
        val alriRexMapCacheSize = mapCache.getAlriRexMapCacheSize()
        return Result.success(storageSize + (customMapCacheSize ?: 0L) + (alriRexMapCacheSize ?: 0L))
    }
}
