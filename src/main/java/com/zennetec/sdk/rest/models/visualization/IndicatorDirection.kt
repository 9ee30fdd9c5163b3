package com.zennetec.sdk.rest.models.visualization

import com.google.gson.annotations.SerializedName

/**
 * Which way of change is good for an indicator: MAXIMIZE treats a rise as good, MINIMIZE treats a
 * fall as good and NONE has no preferred direction.
 */
enum class IndicatorDirection {
    @SerializedName("none") NONE,
    @SerializedName("maximize") MAXIMIZE,
    @SerializedName("minimize") MINIMIZE
}
