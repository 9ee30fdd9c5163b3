/*
 * Gson wrapper that reads the polling reply from a JSON "result" field.
 */
package com.zennetec.mobilesky.parameter.lanviTo.model.networking.polling

import com.google.gson.annotations.SerializedName

data class PollingResultEntity(
    @SerializedName("result")
    val pollingResponseEntity: PollingResponseEntity
)
