/*
 * Wraps a ReservationStateProviderImpl as a suspend map-click callback; its reference metadata
 * names onMapClick, yet calls go to invokeHandleMapItemEvent.
 */
package app.map.reservation

import mapclick.MapClickEvent
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnMapClickFunction(
    target: Any?,
) : FunctionReferenceImpl(
    2,
    target,
    ReservationStateProviderImpl::class.java,
    "onMapClick",
    "onMapClick(Lcom/zennetec/mobilesky/indoorMap/domain/event/MapClickEvent;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
), suspend (MapClickEvent) -> Any? {
    /**
     * This casts the bound target, so a target that is not a ReservationStateProviderImpl throws
     * here.
     */
    override suspend operator fun invoke(event: MapClickEvent) {
        (receiver as ReservationStateProviderImpl).invokeHandleMapItemEvent(event)
    }
}
