/*
 * Gson-mapped polling reply carrying a status, a retry delay, and an optional message and log id.
 */
package com.zennetec.mobilesky.parameter.lanviTo.model.networking.polling

import com.google.gson.annotations.SerializedName

data class PollingResponseEntity(
    @SerializedName("Status")
    val status: PollingStatusEntity,
    @SerializedName("RetryAfter")
    val retryAfter: Long,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("LogId")
    val logId: String?)
