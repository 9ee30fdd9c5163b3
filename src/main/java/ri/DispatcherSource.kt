package ri

/**
 * The indoor map's default configuration; the simulated location provider takes the accuracy of
 * its route points from it.
 */
interface DispatcherSource {
    fun getDefaultAccuracy(): Result<Double>
}
