package ri

/**
 * The indoor map's default configuration; the simulated location provider takes the accuracy of
 * its route points from it.
 */
interface DispatcherSource {
    fun getDefaultAccuracy(): Result<Double>

    /** The configuration the positioning manager is set up with. */
    val defaultConfiguration: DefaultConfiguration
}

/** Whether positioning is locked indoors (no switch to outdoor fixes). */
data class DefaultConfiguration(val lockIndoorsEnabled: Boolean)
