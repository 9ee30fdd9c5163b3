/*
 * Waits for the first published location that passes a range check against the current map and the
 * nearest node from a blue dot update, then completes. The two sources are combined, so each new
 * value from either one re-runs the check with the other's latest value. Work runs on the
 * computation scheduler and the result is delivered on the Android main thread.
 */
package custommap2

import app.custommap.CustomLocation
import org.reactivestreams.Publisher
import com.dalrorix.sdk.models.MPIBlueDotPositionUpdate
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.subjects.ReplaySubject
import io.reactivex.rxjava3.schedulers.Schedulers

class LocationWaiter @javax.inject.Inject constructor() {

    fun awaitLocation(
        timeoutSeconds: Long,
        miMapViewController: MapViewController,
        blueDotReplaySubject: ReplaySubject<MPIBlueDotPositionUpdate>,
        locationPublisher: Publisher<CustomLocation>

    ): Flowable<CustomLocation> {
        // Pairs the latest published location with the latest blue dot update,
        // ignoring the first two updates of the blue dot subject.
        val currentLocationSource = blueDotReplaySubject
            .toFlowable(BackpressureStrategy.LATEST)
            .skip(2)
        val currentLocationStream = Flowable
            .fromPublisher(locationPublisher)
        // Emits nothing until both the location stream and the blue dot source have each produced
        // at least one value.
        val currentLocation = Flowable
            .combineLatest(currentLocationStream, currentLocationSource) { currentLocationUpdate, nearbyLocationUpdate ->
                Pair(currentLocationUpdate, nearbyLocationUpdate)
            }

        // take(1) ends the stream after the first match. If no match comes in time, for example
        // within 10 seconds when timeoutSeconds is 10, the subscriber receives a TimeoutException
        // error.
        return currentLocation
            .subscribeOn(Schedulers.computation())
            .filter {
                // The map is fetched again for each combined value and may be null.
                val map = miMapViewController.getMap()

                it.first.isWithinRange(map, it.second?.nearestNode)
            }
            .map { it.first }
            .take(1)
            .timeout(timeoutSeconds, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
    }
}
