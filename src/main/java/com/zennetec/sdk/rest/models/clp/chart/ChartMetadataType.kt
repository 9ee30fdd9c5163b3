package com.zennetec.sdk.rest.models.clp.chart

import com.google.gson.annotations.SerializedName

/** The kind of chart a chart template or a home page chart shows. */
enum class ChartMetadataType {
    @SerializedName("single_score")
    SINGLE_SCORE,

    @SerializedName("timeseries")
    TIME_SERIES,

    @SerializedName("bar")
    BAR,

    @SerializedName("pie")
    PIE,

    UNKNOWN,
}
