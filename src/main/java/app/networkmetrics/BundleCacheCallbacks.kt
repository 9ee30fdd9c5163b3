/*
 * Moves an oversized saved-instance bundle of each activity into BundleCache and back, giving
 * every activity its own OversizedBundleHandler.
 */
package app.networkmetrics

import android.app.Activity
import android.os.Bundle
import com.zennetec.mobilesky.utils.BundleCache
import javax.inject.Inject

class BundleCacheCallbacks @Inject constructor(
    private val bundleCache: BundleCache
) : ActivityScopedCache<OversizedBundleHandler>() {

    override fun createState(activity: Activity): OversizedBundleHandler {
        return OversizedBundleHandler(bundleCache)
    }

    /**
     * Trimming runs in the post-save callback, after the activity has written its state, so the
     * whole bundle is measured.
     */
    override fun onActivityPostSaveInstanceState(activity: Activity, outState: Bundle) {
        super.onActivityPostSaveInstanceState(activity, outState)
        getState(activity)?.trimBundle(activity, outState)
    }

    /**
     * Restoring before creation puts the cached entries back before the activity reads
     * savedInstanceState.
     */
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityPreCreated(activity, savedInstanceState)
        getState(activity)?.restoreBundle(activity, savedInstanceState)
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        getState(activity)?.clearCachedBundle(activity)
    }
}
