/*
 * Builds an environment-scoped key with CacheKeyBuilder, then reads or clears that entry in the
 * secure cache store. When no environment URL is available, loading returns null and clearing does
 * nothing.
 */
package app.cache

import app.storage.SecureCache
import app.storage.SecureCacheStore
import javax.inject.Inject

class CacheRepository @Inject constructor(
    private val secureCacheProvider: SecureCacheStore,
    private val cacheKeyBuilder: CacheKeyBuilder
) {
    suspend fun loadCache(name: String, environmentUrl: String? = null): SecureCache? {
        val cacheKey = cacheKeyBuilder.buildCacheKey(name, environmentUrl)
        return if (cacheKey != null) {
            secureCacheProvider.getCache(cacheKey)
        } else {
            null
        }
    }

    suspend fun clearCache(name: String, environmentUrl: String? = null) {
        val cacheKey = cacheKeyBuilder.buildCacheKey(name, environmentUrl)
        if (cacheKey != null) {
            secureCacheProvider.clear(cacheKey)
        }
    }
}
