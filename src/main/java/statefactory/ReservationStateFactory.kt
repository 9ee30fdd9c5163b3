package statefactory

import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi.ReservationState

/**
 * Builds the reservation screen's next Ready state for a [StateFactoryAction]; a failure leaves it
 * to the caller to pick another state.
 */
interface ReservationStateFactory {
    suspend fun create(action: StateFactoryAction): Result<ReservationState.Ready>
}
