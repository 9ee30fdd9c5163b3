package app.indoormap.reservation

import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import reservation.ReservationData

/**
 * The state of the parameter screen's indoor map reservation input ([IndoorMapSelection.stateFlow]):
 * loading until the map template is fetched, then the template ([mapProperties]) with the
 * reservation data it was fetched for ([mapConfiguration]), or the failure.
 */
sealed class ReservationWrapperState {
    data object Loading : ReservationWrapperState()

    data class Success(
        val mapProperties: CustomMapTemplateModel,
        val mapConfiguration: ReservationData,
    ) : ReservationWrapperState()

    data class Error(val error: Throwable) : ReservationWrapperState()
}
