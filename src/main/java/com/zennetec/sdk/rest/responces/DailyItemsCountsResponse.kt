package com.zennetec.sdk.rest.responces

import h9.c

/**
 * Keeps the server's order of the daily counts.
 */
data class DailyItemsCountsResponse(
    @c("DailyItemsCounts")
    val dailyItemsCounts: List<DailyItemCounts>
)
