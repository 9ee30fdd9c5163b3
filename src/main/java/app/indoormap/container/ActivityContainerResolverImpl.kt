/*
 * Maps an activity to the id of its tab container. TabsActivity and SingleTabActivity each map to
 * a fixed resource id. Any other activity yields a failed Result after an UnknownContainer event
 * is logged.
 */
package app.indoormap.container

import android.app.Activity
import app.core.EventHandler
import app.core.IndoorMapEvent
import app.res.IdResources
import com.zennetec.mobilesky.ui.SingleTabActivity
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity

class ActivityContainerResolverImpl(
    private val indoorMapLogger: EventHandler
) : ActivityContainerResolver {

    private fun Activity.containerId(): Int? = when (this) {
        is TabsActivity -> IdResources.tabs_container
        is SingleTabActivity -> IdResources.single_tab_container
        else -> null
    }

    private fun logUnknownContainer(): Result<Int> {
        indoorMapLogger.onEvent(
            IndoorMapEvent.UnknownContainer(
                "no corresponding container identified for activity"
            )
        )
        return Result.failure(
            IllegalStateException("no corresponding container identified for activity")
        )
    }

    /**
     * Success carries the container id. The logger runs only on the failure path, once per
     * unresolved call.
     */
    override fun resolveContainerId(activity: Activity): Result<Int> =
        activity.containerId()?.let { Result.success(it) } ?: logUnknownContainer()
}
