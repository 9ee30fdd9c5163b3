/*
 * Declares the suspending data source for the indoor map. One call fetches a custom map template
 * from a button's inputs, parameters and context, and the other fetches floor references described
 * by a FloorsRequest. Both return Result so callers handle failure as a value.
 */
package app.indoormap.repository

import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import floors.FloorsRequest
import floors.FloorsResponse

interface IndoorMapRepository {
    suspend fun getCustomMapTemplateModel(
        input: Input?,
        buttonId: String?,
        parameterData: ParameterData?,
        contextAsJsonElement: JsonElement?,
        allInputs: List<Input?>?,
    ): Result<CustomMapTemplateModel>

    suspend fun getFloorsFromReferenceList(request: FloorsRequest): Result<FloorsResponse>
}
