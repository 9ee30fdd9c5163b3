package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/**
 * An input whose display values are requested.
 *
 * @param inputId ID of the input.
 * @param recordIds The record identifiers to request.
 */
data class RequestedInputs(
    @SerializedName("InputId")
    val inputId: String? = null,
    @SerializedName("RecordIds")
    val recordIds: List<String>? = null,
)
