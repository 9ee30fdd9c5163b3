package custommap2

import app.custommap.BlueDotLocation
import com.dalrorix.sdk.models.MPIBlueDotPositionUpdate
import java.util.concurrent.TimeUnit

class LocationWaiter @javax.inject.Inject constructor() {

    /**
     * Emits the first published location that is within range of the blue dot's nearest node,
     * re-checked against the map current at each pairing.
     */
    fun awaitLocation(
        timeoutSeconds: Long,
        miMapViewController: MapViewController,
        blueDotReplaySubject: px.d<MPIBlueDotPositionUpdate>,
        locationPublisher: u50.a_2<BlueDotLocation>

    ): qw.i<BlueDotLocation> {
        // Pairs the latest published location with the latest blue dot update,
        // ignoring the first two updates of the blue dot subject.
        val currentLocationSource = blueDotReplaySubject
            .l0(qw.a_2.LATEST)
            .q0(2)
        // Adapts the publisher to the same stream type so the two sources can be combined.
        val currentLocationStream = qw.i
            .X(locationPublisher)
        // Pairs each new value from either side with the latest value from the other; nothing is
        // emitted until both have produced one.
        val currentLocation = qw.i
            .h(currentLocationStream, currentLocationSource) { currentLocationUpdate, nearbyLocationUpdate ->
                Pair(currentLocationUpdate, nearbyLocationUpdate)
            }

        return currentLocation
            .v0(ox.a_2.a())
            .H {
                val map = miMapViewController.getMap()

                // A null nearest node is still passed on; isWithinRange decides how it counts.
                it.first.isWithinRange(map, it.second?.nearestNode)
            }
            .Z { it.first }
            .x0(1)
            .z0(timeoutSeconds, TimeUnit.SECONDS)
            .d0(pw.b.e())
    }
}
