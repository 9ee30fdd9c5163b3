package com.zennetec.sdk.rest.serializers

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zennetec.sdk.rest.models.general.signature.Sign
import java.lang.reflect.Type

/**
 * Writes a sign with the fields of its own class.
 */
class SignSerializer : JsonSerializer<Sign> {
    override fun serialize(src: Sign, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        context.serialize(src, src.javaClass)
}
