/*
 * Saves a timeout under a fixed preference name, or clears that cache when the timeout is null.
 */
package webview.timeout

import app.cache.CacheRepository

class WebViewTimeoutRepository @javax.inject.Inject constructor(
    private val cacheProvider: CacheRepository
) {
    suspend fun save(timeout: Int?) {
        // A null timeout clears the PREFS_NAME cache instead of saving a value.
        if (timeout == null) {
            clearTimeout()
            return
        }

        // If loadCache returns null, nothing is saved and no error is raised.
        val cache = cacheProvider.loadCache(PREFS_NAME) ?: return
        cache.saveInt("timeout", timeout)
    }

    /**
     * Clears the cached timeout preferences.
     */
    suspend fun clearTimeout() {
        cacheProvider.clearCache(PREFS_NAME)
    }

    companion object {
        private const val PREFS_NAME = "adaptive_auth_webview_timeout_prefs"
    }
}
