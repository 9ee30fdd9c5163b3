package com.zennetec.sdk.rest.serializers

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zennetec.sdk.rest.models.application.report.documents.templates.CellsItem
import java.lang.reflect.Type

/**
 * Writes a list row with the fields of its own class, so that it reads back as the same type.
 */
class CellsItemSerializer : JsonSerializer<CellsItem> {
    override fun serialize(src: CellsItem, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        context.serialize(src, src.javaClass)
}
