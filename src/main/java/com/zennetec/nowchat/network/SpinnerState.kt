/*
 * Configuration record marked for Moshi in which every property has a default, so any subset of
 * fields, even an empty object, can be read.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpinnerState(
    val enabled: Boolean = false,
    val waitTimeForLiveAgent: Double? = null,
    val actionMessageSubMessage: String? = null,
    val showWaitTime: Boolean = false,
    val allowLlmUiOverride: Boolean = false,
)
