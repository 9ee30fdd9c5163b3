package com.zennetec.sdk.rest.serializers

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import java.lang.reflect.Type

/**
 * Writes an action with the fields of its own class, so that it reads back as the same type.
 */
class ActionModelSerializer : JsonSerializer<ActionModel> {
    override fun serialize(src: ActionModel, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        context.serialize(src, src.javaClass)
}
