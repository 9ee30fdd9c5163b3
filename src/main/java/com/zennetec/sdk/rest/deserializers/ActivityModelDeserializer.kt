package com.zennetec.sdk.rest.deserializers

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityType
import java.lang.reflect.Type

/**
 * Reads an activity as the class of its "Type". A type whose class is not an activity (a chat
 * message post, carried in the activity's own field) and the base type read as a plain activity.
 */
class ActivityModelDeserializer : JsonDeserializer<ActivityModel> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ActivityModel? {
        if (!json.isJsonObject) return null
        val type = json.asJsonObject[ActivityModel.KEY_TYPE]?.takeIf { it.isJsonPrimitive }?.asString
        val classOf: Class<*> = ActivityType.parse(type).classOf
        return if (classOf != ActivityModel::class.java && ActivityModel::class.java.isAssignableFrom(classOf)) {
            context.deserialize(json, classOf)
        } else {
            // Reading the base class through the context would come back here.
            plainGson.fromJson(json, ActivityModel::class.java)
        }
    }

    private companion object {
        val plainGson = Gson()
    }
}
