package com.zennetec.sdk.rest.bodies

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/** Asks for the items of the sections of an item-sections screen. */
data class GetItemSectionsItemsBody(
    @SerializedName("DocumentId")
    val documentId: String?,
    @SerializedName("SectionIds")
    val sectionIds: List<String>?,
    @SerializedName("Context")
    val context: JsonElement?,
)
