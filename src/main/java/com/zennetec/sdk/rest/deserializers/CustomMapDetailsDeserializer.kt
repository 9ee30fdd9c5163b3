/*
 * Builds a CustomMapDetails by reading each entry of a JSON object through the context as that
 * key's registered type, and writes it back by serializing only the backing map.
 */
package com.zennetec.sdk.rest.deserializers

import app.logging.Logs
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapDetails
import java.lang.reflect.Type

/**
 * Custom deserializer and serializer for [CustomMapDetails] objects.
 *
 * Each key is read as the type registered for it in [CustomMapDetails.customMapDetailsTypes],
 * or as a [String] when none is registered. Entries of the wrong type are skipped.
 */
class CustomMapDetailsDeserializer : JsonDeserializer<CustomMapDetails>,
    JsonSerializer<CustomMapDetails> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): CustomMapDetails? {
        if (json == null) return null
        // assert only runs when JVM assertions are enabled; otherwise a non-object element makes
        // asJsonObject throw IllegalStateException.
        assert(json.isJsonObject)
        val obj = json.asJsonObject
        val backingMap = HashMap<String, Any>()
        obj.keySet()?.forEach { key ->
            val objKey = key.lowercase()
            val subObj = obj[key]
            val matchingType = CustomMapDetails.customMapDetailsTypes[objKey] ?: String::class.java
            try {
                // A JSON null deserializes to null, so that key is left out of the map.
                context.deserialize<Any>(subObj, matchingType)?.let {
                    backingMap[key] = it
                }
            } catch (e: JsonParseException) {
                // Only parse failures are caught; the entry is dropped and the next key is read.
                Logs.logException(e, "CustomMapDetails key $key is not type $matchingType; skipping")
            }
        }
        return CustomMapDetails(backingMap)
    }

    override fun serialize(
        src: CustomMapDetails?,
        typeOfSrc: Type?,
        context: JsonSerializationContext
    ): JsonElement? {
        if (src == null) return null
        return context.serialize(src.backingMap)
    }
}
