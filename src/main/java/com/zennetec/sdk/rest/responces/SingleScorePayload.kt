package com.zennetec.sdk.rest.responces

import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel
import h9.c

/**
 * Holds the latest score under the "payload" key; may be null.
 */
data class SingleScorePayload(
    @c("payload")
    var report: LatestScoreModel?
)
