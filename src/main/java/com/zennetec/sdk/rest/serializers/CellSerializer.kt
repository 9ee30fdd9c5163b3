package com.zennetec.sdk.rest.serializers

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zennetec.sdk.rest.models.sgv.cells.Cell
import java.lang.reflect.Type

/**
 * Writes a cell with the fields of its own class, so that it reads back as the same type.
 */
class CellSerializer : JsonSerializer<Cell> {
    override fun serialize(src: Cell, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        context.serialize(src, src.javaClass)
}
