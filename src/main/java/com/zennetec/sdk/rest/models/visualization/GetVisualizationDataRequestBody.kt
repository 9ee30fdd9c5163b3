package com.zennetec.sdk.rest.models.visualization

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * The body of a request for the data of a visualization: one data configuration per metric
 * request, each with its "order" (see [DataConfigurations]).
 */
data class GetVisualizationDataRequestBody(
    @SerializedName("dataConfigs")
    val dataConfigs: List<JsonElement>
)
