/*
 * Wraps a flow of zd.CameraState2 values and re-emits each one, in order, after converting it with
 * yg.CameraState2.from.
 */
package indoormap.delegate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CameraStateFlow(
    val source: Flow<zd.CameraState2>,
) : Flow<yg.CameraState2> {

    override suspend fun collect(collector: FlowCollector<yg.CameraState2>) {
        source.collect {
            collector.emit(yg.CameraState2.from(it))
        }
    }
}
