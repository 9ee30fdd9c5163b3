package com.zennetec.mobilesky.parameter.lanviTo.model.networking.polling

import h9.c

/**
 * Wire values are lowercase; the annotations map them onto these constants.
 */
internal enum class PollingStatusEntity {
    @c("processing")
    Processing,
    @c("success")
    Success
}
