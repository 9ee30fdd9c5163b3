package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

/**
 * The data class represents the auto-complete suggestions for the typed text in global search.
 *
 * @param name The name of the suggestion type.
 * @param values The list of the actual suggested terms responded from server.
 */
data class GlobalSearchAutoCompleteModel(
    @SerializedName("Values") val values: List<GlobalSearchAutoCompleteSuggestionsModel>?,
    @SerializedName("Name") val name: String?
)
