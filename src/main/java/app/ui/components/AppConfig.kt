/*
 * Tracks whether any activity of the app is on screen by listening to every activity's resume and
 * pause. A resume marks the app foreground at once and cancels any pending timer. A pause starts a
 * timer that marks it background after 2 seconds. Moving from one activity to the next, where the
 * old one pauses and the new one resumes within that window, therefore keeps the flag true. The
 * flag is false until the first resume.
 */
package app.ui.components

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import timber.log.Timber

class AppConfig @Inject constructor(
    application: Application,
    private val timerProvider: AppModule
) {

    private var inForeground = false
    private var backgroundTimer: Timer? = null

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            cancelBackgrounding()
        }

        override fun onActivityPaused(activity: Activity) {
            scheduleBackgrounding()
        }

        override fun onActivityStopped(activity: Activity) {}
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityDestroyed(activity: Activity) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    init {
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    public fun isInForeground(): Boolean {
        return inForeground
    }

    private fun scheduleBackgrounding() {
        Timber.i("No activities in foreground - considered backgrounded in 2 seconds")
        backgroundTimer = timerProvider.get()
        backgroundTimer?.schedule(object : TimerTask() {
            override fun run() {
                Timber.d("Application no longer in foreground")
                // Runs on the timer's own thread, and only if no resume cancelled the timer within
                // the 2000 ms.
                inForeground = false
            }
        }, 2000L)
    }

    private fun cancelBackgrounding() {
        backgroundTimer?.cancel()
        backgroundTimer = null
        inForeground = true
        Timber.i("Activity is in foreground")
    }

    companion object
}
