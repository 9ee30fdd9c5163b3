package com.zennetec.sdk.rest.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel
import com.zennetec.sdk.rest.models.dynamic_menu.TabType
import java.lang.reflect.Type

/**
 * Reads a tab as the model class of its "Type"; a tab without a known type cannot be read.
 */
class TabModelDeserializer : JsonDeserializer<TabModel> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): TabModel {
        val typeElement = json.asJsonObject[TYPE_KEY]
        val tabType: TabType = context.deserialize<TabType>(typeElement, TabType::class.java)
            ?: throw JsonParseException("Unknown tab type: $typeElement")
        // The concrete class is read through the context, so this deserializer is not entered again.
        return context.deserialize(json, tabType.classOf)
    }

    private companion object {
        const val TYPE_KEY = "Type"
    }
}
