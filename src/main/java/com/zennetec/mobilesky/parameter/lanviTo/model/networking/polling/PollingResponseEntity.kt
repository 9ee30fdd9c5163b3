package com.zennetec.mobilesky.parameter.lanviTo.model.networking.polling

import h9.c

/**
 * Wire names are capitalised; each annotation maps a JSON key onto its property.
 */
internal data class PollingResponseEntity(
    @c("Status")
    val status: PollingStatusEntity,
    @c("RetryAfter")
    val retryAfter: Long,
    @c("Message")
    val message: String?,
    @c("LogId")
    val logId: String?)
