/*
 * Replays a fixed route from an asset file as simulated locations. startTracking parses every line
 * into a Location up front, then a coroutine on the given scope emits one point per second on the
 * location flow. stopTracking cancels that coroutine and clears the job, so calling it twice, or
 * before starting, does nothing.
 */
package app.indoorlocation

import android.content.res.AssetManager
import gg.Heading
import gg.Location
import gg.LocationSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import ri.DispatcherSource
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader

class SimulatedLocationProvider(
    private val assetManager: AssetManager,
    private val simulatedRouteFileName: String,
    private val indoorMapDefaultConfigurationProvider: DispatcherSource,
    private val coroutineScope: CoroutineScope,
) : LocationProvider {

    private val locationFlow = MutableSharedFlow<Location>()
    override fun getLocations(): SharedFlow<Location> = locationFlow

    private val headingFlow = MutableSharedFlow<Heading>() // TODO no impl
    override fun getHeadings(): SharedFlow<Heading> = headingFlow

    // Reads the whole route up front, one comma-separated point per line.
    @Throws(IOException::class)
    private fun readRoute(fileName: String): List<Location> = when {
        // An empty name fails before the asset manager is touched.
        fileName.isEmpty() -> {
            throw FileNotFoundException(fileName)
        }
        else -> {
            // The line "1.5,2.5,3" gives latitude 1.5, longitude 2.5 and floor 3.0. Fields past
            // the third are ignored, a line with fewer than three fields throws
            // IndexOutOfBoundsException, and a non-number throws NumberFormatException. Default
            // accuracy is fetched per line, and its failure is rethrown.
            BufferedReader(InputStreamReader(assetManager.open(fileName))).lineSequence()
                .map { line -> line.split(",") }
                .map { (lat, lon, floor) ->
                    Location(
                        LocationSource.Simulated,
                        lat.toDouble(),
                        lon.toDouble(),
                        floor.toDouble(),
                        indoorMapDefaultConfigurationProvider.getDefaultAccuracy().getOrThrow()
                    )
                }
                .toList()
        }
    }

    private var simulationJob: Job? = null

    @Throws(IOException::class)
    override fun startTracking() {
        val route = readRoute(simulatedRouteFileName)
        simulationJob = coroutineScope.launch {
            route.forEach {
                locationFlow.emit(it)
                // The pause follows each emit, so a three-point route emits its last point after
                // two seconds.
                delay(1000L)
            }
        }
    }

    override fun stopTracking() {
        simulationJob?.cancel()
        simulationJob = null
    }

    companion object
}
