package custommap

import com.zennetec.mobilesky.repository.CustomMapRepository
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reservation.ReservationData
import javax.inject.Inject

/**
 * Fetches the custom map template for a reservation: the same request the custom map screen makes,
 * built from the reservation's input, button, parameter data, request context and inputs.
 */
class GetCustomMapTemplateModel @Inject constructor(
    private val customMapRepository: CustomMapRepository,
) {
    suspend fun execute(reservationData: ReservationData): Result<CustomMapTemplateModel> =
        withContext(Dispatchers.IO) {
            runCatching {
                customMapRepository.fetchCustomMapTemplate(
                    reservationData.input,
                    reservationData.buttonId,
                    reservationData.parameterData,
                    reservationData.requestContext,
                    reservationData.inputs,
                ).blockingGet()
            }
        }
}
