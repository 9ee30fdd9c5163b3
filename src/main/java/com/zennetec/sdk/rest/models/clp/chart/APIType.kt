/*
 * Kinds of chart API mapped from JSON strings by Gson; UNKNOWN has no serialized name.
 */
package com.zennetec.sdk.rest.models.clp.chart

import com.google.gson.annotations.SerializedName

enum class APIType {

    @SerializedName("Report")
    REPORT,

    @SerializedName("PA")
    PA,

    @SerializedName("data_visualization")
    DATA_VISUALIZATION,

    UNKNOWN
}
