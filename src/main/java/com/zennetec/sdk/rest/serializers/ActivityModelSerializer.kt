package com.zennetec.sdk.rest.serializers

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel
import java.lang.reflect.Type

/**
 * Writes an activity with the fields of its own class, so that it reads back as the same type.
 */
class ActivityModelSerializer : JsonSerializer<ActivityModel> {
    override fun serialize(src: ActivityModel, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        // The base class is this serializer's own type; writing it through the context would come
        // back here.
        if (src.javaClass == ActivityModel::class.java) plainGson.toJsonTree(src) else context.serialize(src, src.javaClass)

    private companion object {
        val plainGson = Gson()
    }
}
