/*
 * Chart series kinds as named in JSON; Gson also reads "area" as Line and "step" as StepLine.
 */
package com.zennetec.sdk.rest.models.clp.chart

import com.google.gson.annotations.SerializedName

enum class DataSeriesType {
    @SerializedName("single_score")
    SingleScore,

    @SerializedName("line", alternate = ["area"])
    Line,

    @SerializedName("spline")
    Spline,

    @SerializedName("step_line", alternate = ["step"])
    StepLine,

    Unknown,
}
