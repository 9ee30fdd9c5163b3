package ri

import android.content.res.Resources
import com.zennetec.mobilesky.R
import mapview.FollowUserMode

/**
 * The indoor map's default configuration, read from the app's resources: the accuracy (in meters)
 * given to simulated route points and whether positioning stays locked indoors.
 */
class ResourceDispatcherSource(private val resources: Resources) : DispatcherSource {

    override fun getDefaultAccuracy(): Result<Double> = runCatching {
        resources.getInteger(R.integer.indoor_map_default_accuracy_meters).toDouble()
    }

    override val defaultConfiguration: DefaultConfiguration
        get() = DefaultConfiguration(resources.getBoolean(R.bool.indoor_map_lock_indoors_enabled))

    override fun defaultFollowUserMode(): FollowUserMode = FollowUserMode.Following
}
