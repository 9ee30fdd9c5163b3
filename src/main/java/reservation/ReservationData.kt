package reservation

import app.indoormap.velnoria.IndoorMapReservationVelnoRiaItem
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection

/**
 * What the reservation map opens with, as ReservationDataFactory builds it from the parameter
 * screen: the reservation input, its custom map (floor) input and that input's current floor
 * selection, the button that opened the map, the parameter data, the request context and the
 * screen's inputs.
 */
data class ReservationData(
    val input: Input,
    val customMapInput: Input?,
    val selectedFloor: ReferenceListSelection?,
    val buttonId: String,
    val parameterData: ParameterData,
    val requestContext: JsonElement,
    val inputs: List<Input>,
) {
    /** The floor input's selection; null or empty when the search matched nothing. */
    fun referenceListSelection(): ReferenceListSelection? = selectedFloor
}

/**
 * The reservation data with the given floor selected, the floor sys id as the value and its
 * display value as the label (as the parameter screen stores a floor choice); fails when there is
 * no reservation data.
 */
fun ReservationData?.reservationFor(item: IndoorMapReservationVelnoRiaItem): Result<ReservationData> =
    this?.let {
        Result.success(it.copy(selectedFloor = ReferenceListSelection(item.floorSysId, item.displayValue)))
    } ?: Result.failure(IllegalStateException("No reservation data"))
