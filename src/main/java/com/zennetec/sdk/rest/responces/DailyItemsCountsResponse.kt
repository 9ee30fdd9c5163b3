/*
 * Top-level response that holds the per-day count list under key DailyItemsCounts.
 */
package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

data class DailyItemsCountsResponse(
    @SerializedName("DailyItemsCounts")
    val dailyItemsCounts: List<DailyItemCounts>
)
