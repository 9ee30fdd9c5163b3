/*
 * Parses an ItemSorting with a new default Gson, so the fields are filled by reflection alone and
 * no adapters from the calling Gson apply.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting
import java.lang.reflect.Type

class ItemSortingModelDeserializer : JsonDeserializer<ItemSorting> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ItemSorting {
        val itemSorting = Gson().fromJson(json, ItemSorting::class.java)
        return itemSorting
    }
}
