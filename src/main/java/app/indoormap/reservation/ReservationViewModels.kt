/*
 * Groups the indoor map reservation view model and the parameter view model into one value. The
 * data class gives it equality and copy.
 */
package app.indoormap.reservation

import com.zennetec.mobilesky.indoorMap.presentation.reservation.IndoorMapReservationViewModel
import com.zennetec.mobilesky.parameter.ParameterViewModel

data class ReservationViewModels(
    val indoorMapReservationViewModel: IndoorMapReservationViewModel,
    val parameterViewModel: ParameterViewModel
)
