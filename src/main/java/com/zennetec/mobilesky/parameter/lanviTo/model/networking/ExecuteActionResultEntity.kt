/*
 * Gson wrapper that maps the "result" JSON object onto an ExecuteActionResponseEntity carrying the
 * poll id.
 */
package com.zennetec.mobilesky.parameter.lanviTo.model.networking

import com.google.gson.annotations.SerializedName

data class ExecuteActionResultEntity(
    @SerializedName(value = "result")
    val executeActionResponseEntity: ExecuteActionResponseEntity
)
