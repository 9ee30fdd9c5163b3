package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.actions.OfflineWriteBackExecutionResult

/**
 * The answer to a synchronization of write-back actions made offline: one execution result per
 * action, in the order the actions were sent.
 */
data class OfflineWriteBackActionsSynchronizeResponse(
    @SerializedName("offlineWriteBackExecutionResults")
    val offlineWriteBackExecutionResults: List<OfflineWriteBackExecutionResult> = emptyList()
)
