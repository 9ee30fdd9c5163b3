package com.zennetec.analytics.internal.layers.detection.display_config

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.res.Configuration
import com.zennetec.analytics.internal.layers.detection.base.DetectionLayer
import com.zennetec.analytics.internal.layers.detection.base.FragmentHost
import com.zennetec.analytics.internal.layers.detection.base.Startable
import com.zennetec.analytics.internal.layers.detection.base.TouchGestureHub
import com.zennetec.analytics.internal.layers.detection.broadcasts.PayloadBroadcast
import com.zennetec.analytics.internal.layers.detection.broadcasts.RectBroadcast
import com.zennetec.analytics.internal.layers.network.configs.NetworkConfigs
import com.zennetec.analytics.internal.utils.AnalyticsLogger2
import com.zennetec.analytics.internal.utils.Clock
import com.zennetec.analytics.internal.utils.DisplayInfo
import com.zennetec.analytics.internal.utils.HandlerUtils
import com.zennetec.analytics.internal.utils.TimedChannel
import com.zennetec.analytics.internal.utils.ViewUtils
import com.zennetec.analytics.internal.utils.broadcasts.EventBus
import java.lang.ref.WeakReference

/**
 * Component callback listener for detecting and processing window configuration updates
 * This includes changes of the display info, window flags and system UI visibility
 * When such changes occur, this class will identify them and broadcast the updated
 * view dimensions to other system elements that require this information
 */
class DisplayConfigMonitor(
    bus: EventBus,
    private val provider: FragmentHost
) : DetectionLayer(bus), ComponentCallbacks {

    private val debouncer: TimedChannel<WeakReference<Activity>>

    private var lastRect: Any? = null
    private var lastWindowFlags: Int? = null
    private var lastSystemUiVisibility: Int? = null
    private var lastActivityHash: Int? = null
    private var currentActivityInfo: DisplayInfo? = null

    init {
        debouncer = HandlerUtils.createTimedTask(
            { activityReference: WeakReference<Activity> -> runScheduledCheck(this, activityReference) },
            HandlerUtils.mainHandler,
            false,
            300
        )
    }

    /**
     * Compares current window dimensions and visual state against stored values
     * Only triggers UI updates when meaningful differences are detected
     */
    private fun checkActivityDisplay(activity: Activity) {
        Clock.instance().refreshAll()
        val updatedInfo = Clock.displayInfo(activity)

        if (currentActivityInfo == null || currentActivityInfo !== updatedInfo) {
            currentActivityInfo = updatedInfo
            unsubscribe(PayloadBroadcast(updatedInfo))
        }

        val netConfig = NetworkConfigs.getInstance()
        if (netConfig.isPaused) return
        if (!Clock.isReady()) return

        var shouldProceed = false
        val window = activity.window
        var flagsChanged = false

        if (window.getAttributes() != null) {
            val currentFlags = window.getAttributes().flags
            if (lastWindowFlags == null || currentFlags != lastWindowFlags) {
                val flagDiff = (lastWindowFlags ?: 0) xor currentFlags
                lastWindowFlags = currentFlags

                // 0x200 is WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                flagsChanged = (flagDiff and 0x200) != 0
                shouldProceed = flagsChanged
            }
        }

        val visibility = activity.getWindow().getDecorView().getSystemUiVisibility()
        val uiVisibilityDiff = (lastSystemUiVisibility ?: 0) xor visibility
        lastSystemUiVisibility = visibility

        // 0x2 is View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        shouldProceed = if ((uiVisibilityDiff and 2) != 0) true else shouldProceed

        if (!shouldProceed) return

        try {
            val viewBounds = ViewUtils.getBounds(activity.window.decorView)
            if (lastRect == null || viewBounds != lastRect) {
                lastRect = viewBounds
                shouldProceed = true
            } else {
                return
            }

            if (shouldProceed) {
                unsubscribe(RectBroadcast(viewBounds))
            }
        } catch (e: Exception) {
            AnalyticsLogger2.logError(e, TouchGestureHub.decodeString(""))
        }
    }

    /**
     * Requests an asynchronous re-evaluation of the activity configuration
     * The evaluation is delayed to avoid redundant processing
     */
    private fun scheduleCheck(activity: Activity) {
        val item = WeakReference(activity)
        debouncer.putWithTimeout(200L, item)
    }

    override fun onStarted() {
        super.onStarted()

        val currentActivity = this.provider.getActivity()
        if (currentActivity != null) {
            currentActivity.registerComponentCallbacks(this)
            lastActivityHash = System.identityHashCode(currentActivity)
            checkActivityDisplay(currentActivity)
        }
    }

    override fun createChildren(): Array<Startable> {
        return arrayOf<Startable>(ActivityLifecycleTracker(this, provider))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        val currentActiveActivity = this.provider.getActivity()
        if (currentActiveActivity != null) {
            scheduleCheck(currentActiveActivity)
        }
    }

    override fun onLowMemory() {
    }

    companion object {

        private fun runScheduledCheck(monitor: DisplayConfigMonitor, activityReference: WeakReference<Activity>) {
            val targetActivity = activityReference.get() ?: return
            monitor.checkActivityDisplay(targetActivity)
        }

        fun notifyActivityResumed(monitor: DisplayConfigMonitor, resumedActivity: Activity) {
            monitor.scheduleCheck(resumedActivity)
        }

        fun getLastActivityHash(monitor: DisplayConfigMonitor): Int? {
            return monitor.lastActivityHash
        }

        fun setLastActivityHash(monitor: DisplayConfigMonitor, hash: Int?) {
            monitor.lastActivityHash = hash
        }
    }
}
