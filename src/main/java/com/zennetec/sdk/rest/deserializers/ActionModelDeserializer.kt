package com.zennetec.sdk.rest.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType
import java.lang.reflect.Type

/**
 * Reads an action as the class of its "Type"; an action of an unknown type reads as null.
 */
class ActionModelDeserializer : JsonDeserializer<ActionModel> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ActionModel? {
        if (!json.isJsonObject) return null
        val actionType: ActionType = context.deserialize(json.asJsonObject[TYPE_KEY], ActionType::class.java)
            ?: return null
        return context.deserialize(json, actionType.classOf)
    }

    private companion object {
        const val TYPE_KEY = "Type"
    }
}
