package app.cache

import javax.inject.Inject
import javax.inject.Provider

/**
 * Builds cache keys by combining a cache name with the lower-cased environment URL.
 */
class CacheKeyBuilder @Inject constructor(
    private val storedEnvironmentUrl: Provider<String?>
) {
    /**
     * Build cache key by combining cache name and environment URL.
     *
     * @param cacheName Logical name for cache bucket
     * @param environmentUrl Optional explicit environment URL override. When null, uses stored environment URL.
     * @return Cache key with the environment URL suffix, or `null` when no environment URL is available.
     */
    fun buildCacheKey(cacheName: String, environmentUrl: String?): String? {
        // An explicit URL wins over the stored one, and an empty explicit URL is not replaced by
        // the stored one.
        val suffix = environmentUrl ?: storedEnvironmentUrl.get()
        return if (suffix.isNullOrEmpty()) null else "${cacheName}_${suffix.lowercase()}"
    }
}
