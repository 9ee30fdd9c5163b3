/*
 * Converts each MapClickInfo from the source into one MapClickEvent via MapClickEvent.from,
 * keeping order and count; Empty results are not filtered here.
 */
package indoormap.delegate

import cg.MapClickEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import zd.MapClickInfo

class MapClickFlow(
    val source: Flow<MapClickInfo>,
) : Flow<MapClickEvent> {

    override suspend fun collect(collector: FlowCollector<MapClickEvent>) {
        source.collect {
            collector.emit(
                MapClickEvent.from(it)
            )
        }
    }
}
