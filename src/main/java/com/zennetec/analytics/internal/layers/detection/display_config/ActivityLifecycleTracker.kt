package com.zennetec.analytics.internal.layers.detection.display_config

import android.app.Activity
import com.zennetec.analytics.internal.layers.detection.base.ActivityFragmentCallbacks
import com.zennetec.analytics.internal.layers.detection.base.FragmentHost

/**
 * Handler for activity lifecycle events
 *
 * Schedules a display check and registers the monitor for component callbacks when an activity
 * resumes, and unregisters it when the activity pauses
 */
class ActivityLifecycleTracker internal constructor(
    private val monitor: DisplayConfigMonitor,
    provider: FragmentHost
) : ActivityFragmentCallbacks(provider) {
    public override fun onActivityResumed(activity: Activity) {
        DisplayConfigMonitor.notifyActivityResumed(monitor, activity)
        
        if (DisplayConfigMonitor.getLastActivityHash(monitor) == null || System.identityHashCode(activity) != DisplayConfigMonitor.getLastActivityHash(monitor)) {
            activity.registerComponentCallbacks(monitor)
        }
    }

    public override fun onActivityPaused(activity: Activity) {
        if (DisplayConfigMonitor.getLastActivityHash(monitor) != null) {
            val currentHash = System.identityHashCode(activity)
            if (currentHash == DisplayConfigMonitor.getLastActivityHash(monitor)) {
                DisplayConfigMonitor.setLastActivityHash(monitor, null)
            }
        }
        
        activity.unregisterComponentCallbacks(monitor)
    }
}
