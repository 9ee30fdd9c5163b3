package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData

/** Asks for the custom map of a parameter screen's map input. */
data class ParameterCustomMapBody(
    @SerializedName("CustomMapId")
    val customMapId: String?,
    @SerializedName("ElementName")
    val elementName: String?,
    @SerializedName("ParameterData")
    val parameterData: ParameterData?,
    @SerializedName("Attributes")
    val attributes: Attributes? = null,
    @SerializedName("Context")
    val context: JsonElement? = null,
)
