/*
 * Carries the latest score model under the JSON key payload, and that model may be null.
 */
package com.zennetec.sdk.rest.responces

import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel
import com.google.gson.annotations.SerializedName

data class SingleScorePayload(
    @SerializedName("payload")
    var report: LatestScoreModel?
)
