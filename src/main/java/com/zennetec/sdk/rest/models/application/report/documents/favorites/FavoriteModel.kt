package com.zennetec.sdk.rest.models.application.report.documents.favorites

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.general.IconModel
import com.zennetec.sdk.rest.models.general.Redirection

/**
 * A screen the user saved to come back to: where it leads, under which title and icon, and when
 * it was made and last used (epoch milliseconds).
 */
data class FavoriteModel(
    @SerializedName("Id")
    var id: String? = null,
    @SerializedName("FavoriteId")
    var favoriteId: String? = null,
    @SerializedName("Title")
    var title: String? = null,
    @SerializedName("Icon")
    var icon: IconModel? = null,
    @SerializedName("Redirection")
    var redirection: Redirection? = null,
    @SerializedName("FavoriteContext")
    var favoriteContext: FavoriteContext? = null,
    @SerializedName("CreatedDate")
    var creationDate: Long = 0,
    @SerializedName("LastUsedDate")
    var lastUsedDate: Long = 0,
    @SerializedName("IsAvailableOffline")
    var isAvailableOffline: Boolean = false,
) {
    /** The creation date as shown in the list, set by the screen. */
    @Transient
    var creationDateAsString: String? = null

    /** The document the favorite opens. */
    fun getDocumentId(): String? = redirection?.destinationDocumentId
}
