package custommap

import app.indoormap.repository.IndoorMapRepository
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import reservation.ReservationData
import javax.inject.Inject

/**
 * Fetches the custom map template for a reservation through the indoor map repository: the same
 * request the custom map screen makes, built from the reservation's input, button, parameter data,
 * request context and inputs.
 */
class GetCustomMapTemplateModel @Inject constructor(
    private val indoorMapRepository: IndoorMapRepository,
) {
    suspend fun execute(reservationData: ReservationData): Result<CustomMapTemplateModel> =
        indoorMapRepository.getCustomMapTemplateModel(
            reservationData.input,
            reservationData.buttonId,
            reservationData.parameterData,
            reservationData.requestContext,
            reservationData.inputs,
        )
}
