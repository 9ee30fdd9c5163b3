package com.zennetec.sdk.rest.deserializers

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValueModelizer
import java.lang.reflect.Type

/**
 * Reads a report parameter value as the server sends it, then rebuilds it as the subclass for its
 * "Type" (see [ServerParamValueModelizer]); a value that does not fit its type stays as read.
 */
class ServerParamValueDeserializer : JsonDeserializer<ServerParamValue<*>> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ServerParamValue<*>? {
        if (!json.isJsonObject) return null
        // Read field by field: reading the base class through the context would come back here.
        val serverParamValue: ServerParamValue<*> = plainGson.fromJson(json, ServerParamValue::class.java) ?: return null
        return ServerParamValueModelizer.modelize(plainGson, serverParamValue)
    }

    private companion object {
        val plainGson = Gson()
    }
}
