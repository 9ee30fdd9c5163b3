package com.zennetec.mobilesky.parameter.lanviTo.model.networking.polling

import h9.c

/**
 * Wraps the polling payload, which arrives under the "result" key.
 */
internal data class PollingResultEntity(
    @c("result")
    val pollingResponseEntity: PollingResponseEntity
)
