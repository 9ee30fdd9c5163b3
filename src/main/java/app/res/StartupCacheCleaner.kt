package app.res

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.zennetec.mobilesky.utils.AppExecutors
import com.zennetec.mobilesky.utils.AppPreferenceManager
import com.zennetec.mobilesky.utils.BundleCache
import com.zennetec.mobilesky.utils.VersionChangeCacheClearer
import com.zennetec.sdk.utils.TimeSource
import java.io.File
import javax.inject.Inject
import timber.log.Timber

/**
 * Here, we monitor activity creation. When the first activity of the app is created,
 * we use the opportunity to clean up any caches from the previous app use.
 */
class StartupCacheCleaner @Inject
/**
 * Runs its work once, on the first activity created, then unregisters itself.
 */
constructor(
    private val application: Application,
    private val preferenceHelper: AppPreferenceManager,
    private val appVersionChangeHandler: VersionChangeCacheClearer,
    private val attachmentsDir: File?,
    private val bundleCache: BundleCache,
    private val currentTimeMillisProvider: TimeSource
) : Application.ActivityLifecycleCallbacks {

    private val listeners: MutableList<StartupListener> = ArrayList()

    // Stores the new session time before the background cleanup runs, so the old value must be
    // captured first and passed along.
    private fun onAppStarted() {
        val now = currentTimeMillisProvider.now()
        val lastSessionTime = preferenceHelper.lastAppStartTime
        preferenceHelper.lastAppStartTime = now

        Timber.d("App started at %d, last session time: %d, clearing cache", now, lastSessionTime)
        // Clear/remove cache from previous app use. This should happen on a background thread.
        AppExecutors.getSingleThreadExecutor().execute {
            appVersionChangeHandler.clearOnVersionChange()
            clearAttachments()
            saveSessionTime(lastSessionTime)
        }
    }

    // A null directory skips cleanup; a missing one is created and left empty.
    private fun clearAttachments() {
        attachmentsDir?.let {
            if (!it.exists()) {
                it.mkdir()
            }
            // Remove cached attachments from a past session
            it.listFiles().forEach { file ->
                file.delete()
            }
        }
    }


    // Drops cached bundles older than the previous session start.
    private fun saveSessionTime(lastSessionTime: Long) {
        bundleCache.purgeOlderThan(lastSessionTime)
    }

    fun addListener(listener: StartupListener) {
        listeners.add(listener)
    }

    // Listeners are notified before the cache cleanup is queued, and only for the first activity.
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Notify all listeners that we've started and remove them
        for (listener in listeners) {
            listener.onStartup()
        }
        onAppStarted()

        // Only the first activity is of interest
        application.unregisterActivityLifecycleCallbacks(this)
        listeners.clear()
    }

    override fun onActivityStarted(activity: Activity) {
        // not used
    }

    override fun onActivityResumed(activity: Activity) {
        // not used
    }

    override fun onActivityPaused(activity: Activity) {
        // not used
    }

    override fun onActivityStopped(activity: Activity) {
        // not used
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // not used
    }

    override fun onActivityDestroyed(activity: Activity) {
        // not used
    }
}
