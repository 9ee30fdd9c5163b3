package com.zennetec.sdk.rest.models.clp.chart.line

import android.os.Parcelable
import h9.c
import kotlinx.parcelize.Parcelize

/**
 * Both fields default to empty strings, so a missing JSON key leaves "" instead of null.
 */
@Parcelize
data class AxisValue(
    @field:c("displayValue") var displayValue: String = "",
    @field:c("value") var value: String = ""
) : Parcelable
