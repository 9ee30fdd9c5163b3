package com.zennetec.sdk.rest.models.visualization

import com.google.gson.annotations.SerializedName

/** The body of a request for the metadata of the visualizations with the given ids. */
data class GetVisualizationMetadataRequestBody(
    @SerializedName("visualizationIds")
    val visualizationIds: List<String>
)
