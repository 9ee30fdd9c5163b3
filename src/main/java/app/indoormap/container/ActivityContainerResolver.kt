package app.indoormap.container

import android.app.Activity

/**
 * Resolves the container id of the tabs based on the given activity.
 */
interface ActivityContainerResolver {

    /**
     * Returns the container id for the current activity, if activity is valid.
     *
     * @return [Result] with the container id if activity is valid,
     *         else [Result] with [IllegalStateException] or any relevant failure.
     */
    fun resolveContainerId(activity: Activity): Result<Int>
}
