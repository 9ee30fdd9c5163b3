package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

/**
 * This response class represents the auto-suggest model for searching typed text
 *
 * @param enteredText The text user entered for suggestions.
 * @param suggestions The suggestion list
 *
 */
data class GlobalSearchAutoCompleteResponse (
    @SerializedName("Suggestions") val suggestions: List<GlobalSearchAutoCompleteModel>?,
    @SerializedName("EnteredText") val enteredText: String?
)
