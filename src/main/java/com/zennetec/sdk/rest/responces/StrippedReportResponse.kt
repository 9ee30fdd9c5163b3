/*
 * Nests SingleScorePayload under the key result, so the score is reached through result, then
 * payload.
 */
package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

data class StrippedReportResponse(
    @SerializedName("result")
    var payload: SingleScorePayload?
)
