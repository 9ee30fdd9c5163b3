/*
 * Maps a color string through SliderColor.fromString and returns that entry's color. If no entry
 * matches, the input text is returned unchanged.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.SliderColor
import java.lang.reflect.Type

class SliderColorDeserializer : JsonDeserializer<String> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): String {
        // asString throws for objects and arrays.
        val colorString = json.asString
        return SliderColor.fromString(colorString)?.color ?: colorString
    }
}
