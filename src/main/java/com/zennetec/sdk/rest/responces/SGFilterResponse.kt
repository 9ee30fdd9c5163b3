package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.filters.ServerFilters

/**
 * The filters of a document, as fetched for its filter screen; null when it has none.
 */
data class SGFilterResponse(
    @SerializedName("ServerFilters")
    val serverFilters: ServerFilters? = null
)
