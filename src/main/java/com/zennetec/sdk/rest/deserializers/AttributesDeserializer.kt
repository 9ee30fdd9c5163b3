package com.zennetec.sdk.rest.deserializers

import logging.Logger
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes
import java.lang.reflect.Type

/**
 * Custom deserializer and serializer for [Attributes] objects.
 *
 * Each key is read as the type registered for it in [Attributes.attributeTypes],
 * or as a [String] when none is registered. Entries of the wrong type are skipped.
 */
class AttributesDeserializer : JsonDeserializer<Attributes>, JsonSerializer<Attributes> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Attributes? {
        if (json == null) return null
        assert(json.isJsonObject)
        val obj = json.asJsonObject
        val backingMap = HashMap<String, Any>()
        // Keys are matched against the type table in lowercase, but the entry keeps the key
        // exactly as it appears in the JSON.
        for (key in obj.keySet()) {
            val objKey = key.lowercase()
            val subObj = obj[key]
            // A key with no registered type is read as a String, so an unknown object-valued key
            // fails here and is skipped.
            val matchingType = Attributes.attributeTypes[objKey] ?: String::class.java
            try {
                // A value that reads as null (for example JSON null) is left out of the map rather
                // than stored.
                context.deserialize<Any>(subObj, matchingType)?.let {
                    backingMap[key] = it
                }
            } catch (e: JsonParseException) {
                Logger.forest.d("Attributes key $key is not type $matchingType; skipping")
            }
        }
        return Attributes(backingMap)
    }

    override fun serialize(
        src: Attributes?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement? {
        if (src == null) return null
        // The backing map is written directly, so a round trip keeps the original key casing.
        return context.serialize(src.backingMap)
    }
}
