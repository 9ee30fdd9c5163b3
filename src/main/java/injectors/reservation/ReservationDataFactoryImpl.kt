/*
 * Builds ReservationData from the given input plus values read from the ParameterContract. It
 * returns an IllegalStateException failure when the request context cannot be parsed or when the
 * button id or parameter data is missing. The floor selection is optional: it is found through the
 * first custom map input id, loaded through the contract and then parsed by the injected parser.
 */
package injectors.reservation

import com.google.gson.JsonParser
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection

import app.parameter.ParameterContract

import reservation.ReservationData

import reservation.parsing.ReservationDataParser

class ReservationDataFactoryImpl(
    private val reservationDataParser: ReservationDataParser
) : ReservationDataFactory {
    override fun create(input: Input, parameterScreenWritebackData: ParameterContract): Result<ReservationData> {
        // A parse exception returns a failure at once, before any other contract getter is called.
        val requestContext = try {
            JsonParser.parseString(parameterScreenWritebackData.getRedirection()?.requestContext)
        } catch (e: Exception) {
            return Result.failure(IllegalStateException("Error parsing requestContext"))
        }
        val buttonId = parameterScreenWritebackData.getButtonId() ?: return Result.failure(
            IllegalStateException("Required buttonId is null")
        )
        val parameterData = parameterScreenWritebackData.getParameterData() ?: return Result.failure(
            IllegalStateException("Required ParameterData is null")
        )
        val inputs = parameterScreenWritebackData.getInputs()
        val customMapInputId = input.attributes?.customMapInputs?.firstOrNull()?.id
        val customMapInput = inputs.find { it.id == customMapInputId }
        // Any missing link leaves the floor value null instead of failing: no custom map input id,
        // no matching input, or no loaded options.
        val rawFloorInputValue = customMapInput?.let {
            parameterScreenWritebackData.loadInputOptions(it)
        }
        val floorInputValue = rawFloorInputValue?.let {
            // A failed floor parse also becomes null rather than a failure.
            reservationDataParser.parseFloorInput(it).getOrNull() as ReferenceListSelection?
        }
        return Result.success(
            ReservationData(input, customMapInput, floorInputValue, buttonId, parameterData, requestContext!!, inputs)
        )
    }
}
