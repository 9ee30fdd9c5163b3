package com.zennetec.sdk.rest.models.clp.chart

import h9.c

/**
 * UNKNOWN has no serialized name, so it is never produced from a matching wire value by name.
 */
enum class APIType {

    @c("Report")
    REPORT,

    @c("PA")
    PA,

    @c("data_visualization")
    DATA_VISUALIZATION,

    UNKNOWN
}
