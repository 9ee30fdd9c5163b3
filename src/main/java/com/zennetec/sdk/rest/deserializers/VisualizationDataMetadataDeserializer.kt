/*
 * Asks BaseVisualizationDataMetadata.getType for a type token that matches the JSON and
 * deserializes the same element through the context as that type. If no token is found, the result
 * is null.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.visualization.BaseVisualizationDataMetadata
import java.lang.reflect.Type

class VisualizationDataMetadataDeserializer : JsonDeserializer<BaseVisualizationDataMetadata> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): BaseVisualizationDataMetadata? {
        val creator = BaseVisualizationDataMetadata.getType(json)
        return creator?.let { typeToken ->
            context.deserialize<BaseVisualizationDataMetadata>(json, typeToken.type)
        }
    }
}
