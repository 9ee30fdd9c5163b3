/*
 * Stores the device-trust flag as one boolean in a named cache, where a cleared cache means
 * disabled.
 */
package app.auth.networktoken

import app.cache.CacheRepository
import javax.inject.Inject

class DeviceTrustEnabledRepository @Inject constructor(
    private val cacheProvider: CacheRepository
) {
    suspend fun clearDeviceTrustEnabled() {
        cacheProvider.clearCache(CACHE_NAME)
    }

    suspend fun isDeviceTrustEnabled(): Boolean {
        // A missing cache or a missing key both read as false.
        return cacheProvider.loadCache(CACHE_NAME)?.getBoolean(
            ENABLED_KEY
        ) ?: false
    }

    suspend fun setEnabled(isEnabled: Boolean?) {
        // Only true is ever written; false and null clear the whole cache.
        if (isEnabled != true) {
            clearDeviceTrustEnabled()
            return
        }
        // If loadCache returns null, nothing is saved and later reads give false.
        cacheProvider.loadCache(CACHE_NAME)?.saveBoolean(
            ENABLED_KEY,
            true
        )
    }

    companion object {
        private const val CACHE_NAME = "adaptive_auth_device_trust_enabled"
        private const val ENABLED_KEY = "enabled"
    }
}
