/*
 * Satisfies LocationProvider with no source behind it: its flows never emit, and starting or
 * stopping tracking has no effect, so collectors simply wait.
 */
package app.indoorlocation

import gg.Heading
import gg.Location
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class EmptyLocationProvider : LocationProvider {

    private val locationFlow = MutableSharedFlow<Location>()
    override fun getLocations(): SharedFlow<Location> = locationFlow

    private val headingFlow = MutableSharedFlow<Heading>()
    override fun getHeadings(): SharedFlow<Heading> = headingFlow

    override fun startTracking() {
    }

    override fun stopTracking() {
    }
}
