package com.zennetec.sdk.rest.models.application.report.documents.favorites

import com.google.gson.annotations.SerializedName

/**
 * The user's favorites as the server lists them; a missing list reads as empty.
 */
data class FavoriteList(
    @SerializedName("Favorites")
    private val favorites: List<FavoriteModel>? = null,
) {
    val favoriteList: List<FavoriteModel>
        get() = favorites.orEmpty()
}
