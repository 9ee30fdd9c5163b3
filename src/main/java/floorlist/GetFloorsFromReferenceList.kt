package floorlist

import app.indoormap.repository.IndoorMapRepository
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import floors.FloorsRequest
import floors.FloorsResponse
import model.ReservationDataError
import reservation.ReservationData

/**
 * Reads the floors a reservation can be made on from the reference list of its floor (custom map)
 * input: the floors of the building picked in the input the floor input depends on. A reservation
 * without a floor input fails with [ReservationDataError.NoFloorInput].
 */
class GetFloorsFromReferenceList(
    private val indoorMapRepository: IndoorMapRepository,
) {
    suspend operator fun invoke(reservationData: ReservationData): Result<FloorsResponse> {
        val floorInput = reservationData.customMapInput
            ?: return Result.failure(ReservationDataError.NoFloorInput)
        val buildingInput = reservationData.inputs.find { it.id == floorInput.attributes?.dependentInputId }
        val buildingValue = buildingInput?.let { reservationData.parameterData.inputValues?.get(it.name) }
        val buildingId = (buildingValue as? ReferenceListSelection)?.value ?: buildingValue?.toString().orEmpty()
        return indoorMapRepository.getFloorsFromReferenceList(
            FloorsRequest(
                buildingId,
                reservationData.selectedFloor?.value,
                floorInput.attributes?.type.orEmpty(),
                floorInput.attributes?.field ?: floorInput.name.orEmpty(),
                null,
                null,
                PAGE_SIZE,
                0,
                null,
                false,
                false,
            )
        )
    }

    private companion object {
        /** One page holds every floor of a building. */
        const val PAGE_SIZE = 100
    }
}
