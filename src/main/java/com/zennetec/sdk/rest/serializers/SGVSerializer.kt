package com.zennetec.sdk.rest.serializers

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zennetec.sdk.rest.models.sgv.views.SGVModel
import java.lang.reflect.Type

/**
 * Writes an SGV node with the fields of its own class, so that it reads back as the same type.
 */
class SGVSerializer : JsonSerializer<SGVModel> {
    override fun serialize(src: SGVModel, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        // A plain node is this serializer's own type; writing it through the context would come
        // back here.
        if (src.javaClass == SGVModel::class.java) plainGson.toJsonTree(src) else context.serialize(src, src.javaClass)

    private companion object {
        val plainGson = Gson()
    }
}
