package app.networkmetrics

import android.app.Activity
import app.injection.ui.DebugPreferences
import com.zennetec.mobilesky.ui.debug.NetworkMetricsRepository
import javax.inject.Inject

/**
 * Gives each activity its own network metrics overlay, shown while the activity is in front. The
 * overlay itself checks whether the debug setting enables it.
 */
class NetworkMetricsLifecycleObserver @Inject constructor(
    private val debugPreferences: DebugPreferences,
    private val networkMetricsRepository: NetworkMetricsRepository
) : ActivityScopedCache<NetworkMetricsOverlay>() {

    override fun createState(activity: Activity): NetworkMetricsOverlay =
        NetworkMetricsOverlay(activity, debugPreferences, networkMetricsRepository)

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        getState(activity)?.showOverlay()
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        getState(activity)?.hideOverlay()
    }
}
