package com.zennetec.sdk.rest.responces

import h9.c

/**
 * The score sits two levels deep, under result and then payload.
 */
data class StrippedReportResponse(
    @c("result")
    var payload: SingleScorePayload?
)
