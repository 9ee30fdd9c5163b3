/*
 * Pairs a raw axis value with its display text, both defaulting to empty, for JSON and parcels.
 */
package com.zennetec.sdk.rest.models.clp.chart.line

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AxisValue(
    @field:SerializedName("displayValue") var displayValue: String = "",
    @field:SerializedName("value") var value: String = ""
) : Parcelable
