package app.networkmetrics

import android.app.Activity
import android.os.Bundle
import app.res.NoOpActivityLifecycleCallbacks

/**
 * A utility class to manage a cache of state values associated with each [Activity]
 * throughout its lifecycle.
 *
 * @property excludedActivities A list of activity classes to exclude from the cache.
 */
abstract class ActivityScopedCache<T>(
    private val excludedActivities: List<Class<out Activity>> = emptyList()
) : NoOpActivityLifecycleCallbacks() {

    /**
     * Entries are keyed by Activity instance, so a recreated activity gets a fresh entry. An entry
     * stays alive until onActivityDestroyed removes it.
     */
    private val states = hashMapOf<Activity, T>()

    /**
     * Creates a new state instance for the given activity.
     *
     * @param activity The activity for which to create the state.
     * @return The state instance.
     */
    abstract fun createState(activity: Activity): T

    /**
     * Retrieves the state instance associated with the given activity.
     *
     * @param activity The activity to retrieve the state for.
     * @return The state instance associated with the given activity, or null if not found.
     */
    fun getState(activity: Activity): T? = states[activity]

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        // Removing the entry here is the only way one is dropped, and it releases the reference to
        // the activity.
        states.remove(activity)
    }

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityPreCreated(activity, savedInstanceState)
        // This is an exact class match, so subclasses of an excluded activity still get a state.
        if (activity.javaClass in excludedActivities) return

        // Creating the state here, before onCreate, lets subclasses call getState right after
        // super in the same callback. Any earlier entry for this instance is replaced.
        states[activity] = createState(activity)
    }
}
