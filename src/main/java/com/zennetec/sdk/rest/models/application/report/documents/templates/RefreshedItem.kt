package com.zennetec.sdk.rest.models.application.report.documents.templates

import com.google.gson.annotations.SerializedName

/**
 * An item that an action changed: its new content, or its removal, in the group and document it
 * belongs to.
 */
data class RefreshedItem(
    @SerializedName("ItemId")
    val itemId: String? = null,
    @SerializedName("GroupId")
    val groupId: String? = null,
    @SerializedName("DocumentId")
    val documentId: String? = null,
    @SerializedName("Item")
    val item: CellsItem? = null,
    @SerializedName("Removed")
    private val removed: Boolean? = null,
) {
    /** True when the action removed the item. */
    fun isRemoved(): Boolean = removed ?: false
}
