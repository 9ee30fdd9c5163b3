package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/** Searches a param list: the form carries the search text as its search query. */
data class PostSearchListBody(
    @SerializedName("DocumentId")
    val documentId: String?,
    @SerializedName("SubmittedForm")
    val submittedForm: SubmittedForm,
)
