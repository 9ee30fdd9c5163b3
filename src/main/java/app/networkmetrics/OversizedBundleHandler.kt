/*
 * Keeps an activity's saved state small by swapping an oversized bundle for a key into
 * BundleCache, and reverses that on recreation. trimBundle measures the bundle, logs its
 * breakdown, stores it, clears it and leaves only the key; restoreBundle later fetches the entry,
 * removes it from the cache and merges it back. lastCacheKey lets clearCachedBundle remove the
 * entry if the same instance starts again without being recreated.
 */
package app.networkmetrics

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.logging.Logs
import com.zennetec.mobilesky.utils.BundleCache
import com.zennetec.mobilesky.utils.BundleSizeUtils

class OversizedBundleHandler(private val bundleCache: BundleCache) {

    /**
     * Bundle key under which the cache key is stored; its presence is what marks a trimmed bundle.
     */
    private val cacheKey = "TTLActivityComposition"
    private var lastCacheKey: String? = null

    private fun logOversizedBundle(activity: Activity, outState: Bundle) {
        (activity as? AppCompatActivity)
            ?.supportFragmentManager
            ?.run {
                val stack = fragments.map { it::class.java.name }
                val bundleSize = BundleCache.measureBundleSize(outState)
                Logs.log("Bundle size is too large: $bundleSize, saving to cache, activity: ${activity::class.java.name}")
                Logs.log("Fragment stack: $stack")
                Logs.log("Bundle breakdown activity: ${BundleSizeUtils.breakdown(outState)}")

                val savedStateRegistry = outState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
                savedStateRegistry?.let {
                    Logs.log("Bundle breakdown SavedStateRegistry: ${BundleSizeUtils.breakdown(it)}")
                }
            }
    }

    fun trimBundle(activity: Activity, outState: Bundle) {
        // Strict comparison: a bundle whose size equals MAX_BUNDLE_SIZE is kept intact.
        if (BundleSizeUtils.calculateSize(outState) > MAX_BUNDLE_SIZE) {
            logOversizedBundle(activity, outState)

            val cacheKey = bundleCache.saveSync(outState)
            outState.clear()
            outState.putString(this.cacheKey, cacheKey)
            lastCacheKey = cacheKey
        }
    }

    fun restoreBundle(activity: Activity, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) return

        if (savedInstanceState.containsKey(cacheKey)) {
            val cachedBundleKey = savedInstanceState.getString(cacheKey)
            var cached = bundleCache.get(cachedBundleKey)
            // The entry is removed right after reading, whether or not it was found.
            bundleCache.remove(cachedBundleKey)

            if (cached != null) {
                savedInstanceState.putAll(cached)
            } else {
                AppStartState.forActivity(activity)
            }
        }
    }

    /**
     * Clears cached bundle when the activity is started.
     */
    fun clearCachedBundle(activity: Activity) {
        lastCacheKey?.let {
            bundleCache.remove(it)
            lastCacheKey = null
        }
    }

    companion object {
        private const val MAX_BUNDLE_SIZE = 409600
    }
}
