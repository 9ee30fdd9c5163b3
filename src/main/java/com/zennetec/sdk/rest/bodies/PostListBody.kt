package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/** Asks for the next page of a param list, from where [paginationContext] left off. */
data class PostListBody(
    @SerializedName("DocumentId")
    val documentId: String?,
    @SerializedName("PaginationContext")
    val paginationContext: String?,
    @SerializedName("SubmittedForm")
    val submittedForm: SubmittedForm?,
)
