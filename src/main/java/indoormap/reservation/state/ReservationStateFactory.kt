package indoormap.reservation.state

import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi.ReservationState

/**
 * Builds the reservation screen's next Ready state for a [ReservationRequest]; a failure leaves it
 * to the caller to pick another state.
 */
interface ReservationStateFactory {
    suspend fun createStateFrom(request: ReservationRequest): Result<ReservationState.Ready>
}
