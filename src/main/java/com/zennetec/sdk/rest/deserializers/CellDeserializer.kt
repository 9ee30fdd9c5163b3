package com.zennetec.sdk.rest.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.sgv.cells.Cell
import com.zennetec.sdk.rest.models.sgv.cells.CellType
import java.lang.reflect.Type

/**
 * Reads a cell as the class of its "Type"; a cell of an unknown type reads as null.
 */
class CellDeserializer : JsonDeserializer<Cell> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Cell? {
        if (!json.isJsonObject) return null
        val cellType: CellType = context.deserialize(json.asJsonObject[Cell.KEY_TYPE], CellType::class.java)
            ?: return null
        return context.deserialize(json, cellType.classOf)
    }
}
