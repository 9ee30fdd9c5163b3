/*
 * Filters an untyped source flow down to LocationState.Located values and drops everything else,
 * yet its emitted items keep the static type Any.
 */
package indoormap.delegate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import zd.LocationState

class LocationInstanceFlow(
    val source: Flow<Any>,
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect {
            if (it !is LocationState.Located) return@collect
            collector.emit(value = it)
        }
    }
}
