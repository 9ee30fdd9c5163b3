/*
 * Holds a date range as millisecond values, serialized as StartDate and EndDate.
 */
package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.utils.endOfDayMillis
import com.zennetec.sdk.utils.startOfDayMillis
import java.time.LocalDate

data class TimeSpanCondition(
    @SerializedName("StartDate")
    val startDate: Long,
    @SerializedName("EndDate")
    val endDate: Long
) {
    /**
     * Covers whole days, from the start of startDate's day to the end of endDate's day.
     */
    constructor(
        startDate: LocalDate,
        endDate: LocalDate
    ) : this(startDate.startOfDayMillis(), endDate.endOfDayMillis())
}
