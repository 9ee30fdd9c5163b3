package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

/**
 * The data class represents the actual suggestions for the typed text in global search.
 *
 * @param type The type of the suggested term.
 * @param term The actual suggested term responded from server.
 */
data class GlobalSearchAutoCompleteSuggestionsModel (
    @SerializedName("Term") val term: String?,
    @SerializedName("Type") val type: String?
)
