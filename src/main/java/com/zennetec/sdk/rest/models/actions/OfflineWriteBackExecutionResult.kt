package com.zennetec.sdk.rest.models.actions

import com.google.gson.annotations.SerializedName

/**
 * What the server answered to one write-back action made offline: the alerts it raised. An action
 * with an error alert failed; one without any was applied.
 */
data class OfflineWriteBackExecutionResult(
    @SerializedName("Alerts")
    val alerts: List<AlertModel> = emptyList()
)
