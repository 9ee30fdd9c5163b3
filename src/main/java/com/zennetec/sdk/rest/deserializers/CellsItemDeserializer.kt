package com.zennetec.sdk.rest.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.documents.templates.CellsItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.CellsItemType
import java.lang.reflect.Type

/**
 * Reads a list row as the class of its "Type"; an empty or unknown type reads as an action row.
 */
class CellsItemDeserializer : JsonDeserializer<CellsItem> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): CellsItem? {
        if (!json.isJsonObject) return null
        val type = json.asJsonObject[CellsItem.KEY_TYPE]?.takeIf { it.isJsonPrimitive }?.asString
        return context.deserialize(json, CellsItemType.parse(type).classOf)
    }
}
