/*
 * Passes through every map click event except MapClickEvent.Empty, in order, so downstream
 * collectors never receive an Empty event.
 */
package indoormap.delegate

import cg.MapClickEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapClickEventFlow(
    val source: Flow<MapClickEvent>,
) : Flow<MapClickEvent> {
    override suspend fun collect(collector: FlowCollector<MapClickEvent>) {
        source.collect {
            if (it !is MapClickEvent.Empty)
                // The return only ends this lambda call after the emit.
                return@collect collector.emit(it)
        }
    }
}
