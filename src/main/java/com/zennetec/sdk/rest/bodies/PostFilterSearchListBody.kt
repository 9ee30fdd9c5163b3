package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/** Searches the values of a list filter for the given text, returning at most [limit] values. */
data class PostFilterSearchListBody(
    @SerializedName("ListId")
    val listId: String?,
    @SerializedName("DocumentId")
    val documentId: String?,
    @SerializedName("SearchParamName")
    val searchParamName: String?,
    @SerializedName("SearchQuery")
    val searchQuery: String?,
    @SerializedName("Limit")
    val limit: Int,
)
