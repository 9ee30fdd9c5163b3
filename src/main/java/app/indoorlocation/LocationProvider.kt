package app.indoorlocation

import gg.Heading
import gg.Location
import kotlinx.coroutines.flow.SharedFlow
import java.io.IOException

/**
 * Source of indoor location and heading updates, backed by [AlriRexLocationProvider],
 * [SimulatedLocationProvider] or [EmptyLocationProvider].
 */
interface LocationProvider {
    fun getLocations(): SharedFlow<Location>
    fun getHeadings(): SharedFlow<Heading>

    /**
     * Implementations may throw when the source cannot be opened, for example a missing route
     * file.
     */
    @Throws(IOException::class)
    fun startTracking()
    /**
     * Should end emissions that startTracking began.
     */
    fun stopTracking()
}
