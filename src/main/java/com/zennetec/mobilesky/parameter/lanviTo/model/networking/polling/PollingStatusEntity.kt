/*
 * Polling states, mapped by Gson from the lowercase "processing" and "success" strings.
 */
package com.zennetec.mobilesky.parameter.lanviTo.model.networking.polling

import com.google.gson.annotations.SerializedName

enum class PollingStatusEntity {
    @SerializedName("processing")
    Processing,
    @SerializedName("success")
    Success
}
