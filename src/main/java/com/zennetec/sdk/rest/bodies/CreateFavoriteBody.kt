package com.zennetec.sdk.rest.bodies

import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteContext
import com.google.gson.annotations.SerializedName

/** Saves the screen the user is on as a favorite under the given name. */
data class CreateFavoriteBody(
    @SerializedName("Name")
    val name: String?,
    @SerializedName("DocumentId")
    val documentId: String?,
    @SerializedName("Context")
    val context: FavoriteContext?,
)
