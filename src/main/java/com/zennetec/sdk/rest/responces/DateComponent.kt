/*
 * Calendar date as three separate integers, read from keys Day, Month and Year.
 */
package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

data class DateComponent(
    @SerializedName("Day")
    val day: Int,
    @SerializedName("Month")
    val month: Int,
    @SerializedName("Year")
    val year: Int
)
