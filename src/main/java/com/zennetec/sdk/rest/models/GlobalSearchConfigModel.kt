package com.zennetec.sdk.rest.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Search configuration parsed from JSON; nullable fields stay null when the server omits them.
 */
@Parcelize
data class GlobalSearchConfigModel(
    @SerializedName("Id")
    var id: String?,
    @SerializedName("Placeholder")
    var placeholder: String?,
    @SerializedName("SearchSources")
    private val globalSearchSources: List<GlobalSearchSource>?,
    @SerializedName("IsSuggestionEnabled")
    private val isSuggestionEnabled: Boolean?,
    @SerializedName("SearchContextConfigId")
    var searchAppConfigId: String?,
    @SerializedName("SearchContextApplicationId")
    var storeAppId: String?,
    @SerializedName("IsVisionApiEnabled")
    private val isVisionApiEnabled: Boolean?,
    @SerializedName("SearchType")
    var serverSearchType: String?
) : Parcelable {

    /**
     * The list of sources for search suggestions
     *
     * @return The list of sources, empty if not populated
     */
    fun getGlobalSearchSources(): List<GlobalSearchSource> {
        // A missing "SearchSources" key yields an empty list, so callers need no null check.
        return globalSearchSources ?: emptyList()
    }

    /**
     * Whether the vision API is enabled
     *
     * @return true if enabled
     *   <br></br>Default: false
     */
    fun isVisionApiEnabled() : Boolean {
        // A missing "IsVisionApiEnabled" key counts as disabled.
        return isVisionApiEnabled ?: false
    }

    // Valid when at least one identifying property or the source list is set
    fun isValid() : Boolean {
        // Placeholder, suggestion flag, vision flag and search type do not affect validity, so a
        // config with only those set is invalid. An empty sources list still counts as set.
        return id != null || searchAppConfigId != null ||
                globalSearchSources != null || storeAppId != null
    }
}
