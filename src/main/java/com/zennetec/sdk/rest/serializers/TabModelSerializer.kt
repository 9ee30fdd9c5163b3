package com.zennetec.sdk.rest.serializers

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel
import java.lang.reflect.Type

/**
 * Writes a tab with the fields of its own class, not only those of TabModel.
 */
class TabModelSerializer : JsonSerializer<TabModel> {
    override fun serialize(src: TabModel, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        context.serialize(src, src.javaClass)
}
