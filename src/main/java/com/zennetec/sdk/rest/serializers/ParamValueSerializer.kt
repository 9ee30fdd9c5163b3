package com.zennetec.sdk.rest.serializers

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import java.lang.reflect.Type

/**
 * Writes a report parameter value with the fields of its own class, so that it reads back as the
 * same type.
 */
class ParamValueSerializer : JsonSerializer<ParamValue<*>> {
    override fun serialize(src: ParamValue<*>, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        context.serialize(src, src.javaClass)
}
