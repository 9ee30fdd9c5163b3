/*
 * Sizes are byte counts. The cache clears report failures as a Result instead of throwing.
 */
package mapcache

interface MapCache {
    suspend fun getStorageSize(): Long
    suspend fun clearServiceNowMapCache(): Result<Unit>
    suspend fun clearCustomMapCache(): Result<Unit>
    suspend fun getCustomMapCacheSize(): Long?
    suspend fun clearAlriRexMapCache(): Result<Unit>
    suspend fun getAlriRexMapCacheSize(): Long?
}
