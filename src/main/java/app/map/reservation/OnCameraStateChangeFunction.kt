/*
 * Wraps a ReservationStateProviderImpl as a suspend camera-state callback whose reference metadata
 * names onCameraStateChange, with an arity of 2 that counts the Continuation.
 */
package app.map.reservation

import kotlin.jvm.internal.FunctionReferenceImpl
import camera.CameraState2 as CameraState

internal class OnCameraStateChangeFunction(
    target: Any?,
) : FunctionReferenceImpl(
    2,
    target,
    ReservationStateProviderImpl::class.java,
    "onCameraStateChange",
    "onCameraStateChange(Lcom/zennetec/mobilesky/indoorMap/domain/state/CameraState;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
), suspend (CameraState) -> Any? {
    /**
     * The target must be a ReservationStateProviderImpl, otherwise this cast throws
     * ClassCastException.
     */
    override suspend operator fun invoke(cameraState: CameraState) {
        (receiver as ReservationStateProviderImpl).invokeOnCameraStateChange(cameraState)
    }
}
