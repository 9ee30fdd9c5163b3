package com.zennetec.sdk.rest.models.visualization

import com.google.gson.annotations.SerializedName

/**
 * The kinds of data visualization, by the server's name for each.
 */
enum class VisualizationType {
    @SerializedName("single_score")
    SINGLE_SCORE,

    @SerializedName("donut")
    DONUT,

    @SerializedName("pie")
    PIE,

    @SerializedName("vertical_bar")
    VERTICAL_BAR,

    @SerializedName("line")
    LINE,

    @SerializedName("spline")
    SPLINE,

    @SerializedName("step")
    STEP,

    UNKNOWN;

    companion object {
        /** The server's name of the type (its JSON name); the constant's name when it has none. */
        @JvmStatic
        fun getSerializedName(type: VisualizationType?): String? = type?.let {
            VisualizationType::class.java.getField(it.name).getAnnotation(SerializedName::class.java)?.value ?: it.name
        }
    }
}
