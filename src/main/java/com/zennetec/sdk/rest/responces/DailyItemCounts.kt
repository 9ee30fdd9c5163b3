package com.zennetec.sdk.rest.responces

import h9.c

/**
 * The JSON key is "DateComponents" although the property is singular.
 */
data class DailyItemCounts(
    @c("DateComponents")
    val dateComponent: DateComponent,
    @c("Count")
    val count: Int
)
