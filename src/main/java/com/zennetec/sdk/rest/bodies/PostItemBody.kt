package com.zennetec.sdk.rest.bodies

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/** Asks for one item again, as the context of the document it was shown in describes it. */
data class PostItemBody(
    @SerializedName("DocumentContext")
    val documentContext: JsonElement?,
    @SerializedName("OfflineDataSourceDocumentCacheKey")
    val offlineDataSourceDocumentCacheKey: String? = null,
)
