/*
 * Gson-mapped variable description whose four nullable fields default to null, so any key missing
 * from the JSON stays null.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import com.google.gson.annotations.SerializedName

data class Variable(
    @SerializedName("Name") val name: String? = null,
    @SerializedName("Id") val id: String? = null,
    @SerializedName("Type") val type: VariableType? = null,
    @SerializedName("Attributes") val attributes: Attributes? = null
)
