package reservation

import app.indoormap.velnoria.IndoorMapReservationVelnoRiaItem
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import reservation.parsing.ReservationDataParser
import carousel.CarouselItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDataValueMap

/**
 * What a reservation screen is opened with: the reservation input, the custom map input beside
 * it, the floor picked in that input, the button that opened the screen, the parameter data, the
 * redirection's request context and all inputs of the parameter screen.
 */
data class ReservationData(
    val input: Input,
    val customMapInput: Input?,
    val selectedFloor: ReferenceListSelection?,
    val buttonId: String,
    val parameterData: ParameterData,
    val requestContext: JsonElement,
    val inputs: List<Input>,
    val floors: List<ReservationFloor> = emptyList(),
) {
    /** The floor picked in the custom map input, if any. */
    fun getReferenceListSelection(): ReferenceListSelection? = selectedFloor

    /**
     * Writes the selected places into the reservation input's value in the parameter data, as the
     * comma-separated coordinates [getInputValuesAsMap] reads back; an input without a name fails.
     */
    fun updateSelectedItems(selectedItems: List<CarouselItem>): Result<Unit> = runCatching {
        val inputName = checkNotNull(input.name) { "Reservation input has no name" }
        val inputValues = parameterData.inputValues ?: ParameterDataValueMap().also { parameterData.inputValues = it }
        inputValues[inputName] = selectedItems.joinToString(",") { it.coordinate }
    }

    /** The same reservation data with the floor list read for it. */
    fun withFloors(floors: List<ReservationFloor>): ReservationData = copy(floors = floors)

    /**
     * The values the reservation input holds in the parameter data, parsed by [reservationDataParser],
     * each under its own key; an input with no value yet gives an empty map.
     */
    fun getInputValuesAsMap(reservationDataParser: ReservationDataParser): Result<Map<String, String>> {
        val rawInputValue = parameterData.inputValues?.get(input.name) ?: return Result.success(emptyMap())
        return reservationDataParser.parseInput(rawInputValue).map { parsed ->
            (parsed as List<*>).map { it.toString() }.associateWith { it }
        }
    }
}

/**
 * The same reservation data with the floor of [item] as the picked floor; fails when there is no
 * reservation data.
 */
fun ReservationData?.reservationFor(item: IndoorMapReservationVelnoRiaItem): Result<ReservationData> =
    if (this == null) {
        Result.failure(IllegalStateException("No reservation data"))
    } else {
        Result.success(copy(selectedFloor = ReferenceListSelection(item.floorSysId, item.displayValue)))
    }
