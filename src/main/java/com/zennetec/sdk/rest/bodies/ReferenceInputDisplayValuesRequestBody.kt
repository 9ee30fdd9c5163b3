package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/**
 * Request body for fetching reference input display values.
 *
 * @param parameterScreenId The ID of the parameter screen.
 * @param requestedInputs The list of inputs to request display values for.
 */
data class ReferenceInputDisplayValuesRequestBody(
    @SerializedName("ParameterScreenId")
    val parameterScreenId: String? = null,
    @SerializedName("RequestedInputs")
    val requestedInputs: List<RequestedInputs>? = null,
)
