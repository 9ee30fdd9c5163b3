package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

/** The search terms the server suggests for what the user has typed so far. */
data class GlobalSearchSuggestionsResult(
    @SerializedName("result")
    val suggestions: List<String>? = null,
)
