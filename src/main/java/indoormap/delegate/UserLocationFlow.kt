/*
 * Forwards only located states whose location.coordinate is non-null, so collectors can rely on a
 * coordinate being present.
 */
package indoormap.delegate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import zd.LocationState

class UserLocationFlow(
    val source: Flow<LocationState.Located>,
) : Flow<LocationState.Located> {

    override suspend fun collect(collector: FlowCollector<LocationState.Located>) {
        source.collect {
            if (it.location.coordinate == null) return@collect
            collector.emit(it)
        }
    }
}
