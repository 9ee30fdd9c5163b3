package com.zennetec.sdk.rest.models.visualization

import com.google.gson.annotations.SerializedName

/**
 * The answer to a metadata request: the metadata of each requested visualization keyed by its id,
 * and the colors of them all.
 */
data class VisualizationsMetadataResponse(
    @SerializedName("visualizations")
    val visualizations: Map<String, VisualizationMetadata> = emptyMap(),
    @SerializedName("visualizationColors")
    val visualizationColors: Colors? = null
) {
    /**
     * The colors of the requested visualizations: the resolved colors of each visualization keyed
     * by its id (each a map of series key to color), and the fixed and default colors they share.
     */
    data class Colors(
        @SerializedName("resolvedColors")
        val resolvedColors: Map<String, Map<String, ResolvedColor>>? = null,
        @SerializedName("fixedColors")
        val fixedColors: List<FixedColor>? = null,
        @SerializedName("defaultColors")
        val defaultColors: List<DefaultColor>? = null
    )
}
