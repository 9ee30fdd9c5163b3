package com.zennetec.sdk.rest.models.visualization

import com.google.gson.annotations.SerializedName

/** A type that represents the kind of color configuration of a visualization. */
enum class ColorConfigType {
    @SerializedName("palette") PALETTE,
    @SerializedName("singleColor") SINGLE_COLOR,
    @SerializedName("chartColor") CHART_COLOR,
    @SerializedName("colorRange") COLOR_RANGE,
    @SerializedName("default") DEFAULT,
    @SerializedName("colorsPerMetric") COLORS_PER_METRIC,
    /**
     * UNKNOWN has no serialized name, so it only appears when code sets it directly.
     */
    UNKNOWN
}
