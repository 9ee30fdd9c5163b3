/*
 * Declares reading the cache size and a suspending clear that returns a size.
 */
package indoor.map

interface OfflineStorage {
    fun getCacheSize(): Double

    suspend fun clearCache(): Result<Double>
}
