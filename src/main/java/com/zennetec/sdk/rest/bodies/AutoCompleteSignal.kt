package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/**
 * Reports which autocomplete suggestion the user picked for a search term, and at which rank.
 */
data class AutoCompleteSignal(
    @SerializedName("SearchConfigId")
    val searchConfigId: String?,
    @SerializedName("SearchTerm")
    val searchTerm: String?,
    @SerializedName("Suggestion")
    val suggestion: String?,
    @SerializedName("Type")
    val type: String?,
    @SerializedName("ClickRank")
    val clickRank: Int,
    @SerializedName("SearchContextApplicationId")
    val searchContextApplicationId: String? = null,
    @SerializedName("SessionId")
    val sessionId: String? = null,
)
