/*
 * Pairs one calendar date, given as day, month and year, with its count.
 */
package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

data class DailyItemCounts(
    @SerializedName("DateComponents")
    val dateComponent: DateComponent,
    @SerializedName("Count")
    val count: Int
)
