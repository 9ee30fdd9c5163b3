package ri

import mapview.FollowUserMode

/**
 * The indoor map's default configuration; the simulated location provider takes the accuracy of
 * its route points from it.
 */
interface DispatcherSource {
    fun getDefaultAccuracy(): Result<Double>

    /** The configuration the positioning manager is set up with. */
    val defaultConfiguration: DefaultConfiguration

    /** The follow-user camera mode the map takes when it focuses on the user's location. */
    fun defaultFollowUserMode(): FollowUserMode
}

/** Whether positioning is locked indoors (no switch to outdoor fixes). */
data class DefaultConfiguration(val lockIndoorsEnabled: Boolean)
