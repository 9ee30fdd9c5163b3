package app.networkmetrics

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * Per-activity record of the process start it belongs to. The start time goes into the activity's
 * saved state; an activity recreated from state that an earlier process saved cannot rely on the
 * in-memory data of that process, so the app is started over from its launch screen.
 */
class AppStartState(private val activity: Activity, private val appStartTime: Long) {

    /** True when this activity was recreated by a new process from state an earlier one saved. */
    var isRestoredAfterProcessRestart: Boolean = false
        private set

    fun initializeAsFirstActivity(savedInstanceState: Bundle?) {
        val savedStartTime = savedInstanceState?.getLong(KEY_APP_START_TIME, NO_START_TIME) ?: NO_START_TIME
        isRestoredAfterProcessRestart = savedStartTime != NO_START_TIME && savedStartTime != appStartTime
        if (isRestoredAfterProcessRestart) {
            forActivity(activity)
        }
    }

    fun setAsFirstActivity(outState: Bundle) {
        outState.putLong(KEY_APP_START_TIME, appStartTime)
    }

    companion object {
        private const val KEY_APP_START_TIME = "app_start_time"
        private const val NO_START_TIME = -1L

        /** Replaces [activity]'s task with the app's launch screen. */
        @JvmStatic
        fun forActivity(activity: Activity) {
            val launchIntent = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(launchIntent)
            activity.finish()
        }
    }
}
