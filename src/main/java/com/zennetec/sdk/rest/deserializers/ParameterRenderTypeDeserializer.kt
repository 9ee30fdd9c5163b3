/*
 * Converts RenderType to and from JSON strings, using parse when reading and lowercaseStringValue
 * when writing.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RenderType
import java.lang.reflect.Type

/**
 * Reads a [RenderType] from a JSON string and writes it as its lowercase string value.
 */
class ParameterRenderTypeDeserializer : JsonDeserializer<RenderType>, JsonSerializer<RenderType> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): RenderType? {
        val renderType: RenderType? = if (json?.isJsonPrimitive == true) {
            val primitiveElement = json.asJsonPrimitive
            // A number or boolean primitive, such as 3, gives null without calling parse.
            if (!primitiveElement.isString) {
                return null
            }
            val serializedValue = primitiveElement.asString
            RenderType.parse(serializedValue)
        } else {
            // Objects, arrays, JSON null and a missing element also give null.
            null
        }
        return renderType
    }

    override fun serialize(
        src: RenderType?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement? {
        // A null src or a null lowercaseStringValue both give null, so nothing is written.
        val serializedElement = src?.lowercaseStringValue?.let {
            JsonPrimitive(it)
        }
        return serializedElement
    }
}
