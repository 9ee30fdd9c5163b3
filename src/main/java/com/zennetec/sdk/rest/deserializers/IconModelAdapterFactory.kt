package com.zennetec.sdk.rest.deserializers

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.zennetec.sdk.rest.models.general.IconModel

/**
 * Reads an icon that the server sends empty (an empty object or an empty string) as no icon, so
 * that callers fall back to their default icon; any other icon is read and written as usual.
 */
class IconModelAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (type.rawType != IconModel::class.java) return null
        val delegate = gson.getDelegateAdapter(this, type)
        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) = delegate.write(out, value)

            override fun read(reader: JsonReader): T? {
                val element = elementAdapter.read(reader)
                val empty = element == null || element.isJsonNull ||
                    (element.isJsonObject && element.asJsonObject.size() == 0) ||
                    (element.isJsonPrimitive && element.asString.isEmpty())
                return if (empty) null else delegate.fromJsonTree(element)
            }
        }
    }
}
