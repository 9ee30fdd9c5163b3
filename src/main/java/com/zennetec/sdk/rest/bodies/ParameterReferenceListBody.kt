package com.zennetec.sdk.rest.bodies

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData

/**
 * Asks for one page of the records a reference input can point at, narrowed by the input's
 * filter and by the text the user searched for.
 */
data class ParameterReferenceListBody(
    @SerializedName("PagingKey")
    val pagingKey: String?,
    @SerializedName("Attributes")
    val attributes: Attributes?,
    @SerializedName("TableName")
    val tableName: String?,
    @SerializedName("ElementName")
    val elementName: String?,
    @SerializedName("Filter")
    val filter: JsonElement?,
    @SerializedName("ParameterData")
    val parameterData: ParameterData?,
    @SerializedName("DisplayValue")
    val displayValue: String?,
    @SerializedName("SearchText")
    val searchText: String?,
)
