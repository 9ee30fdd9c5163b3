package com.zennetec.sdk.rest.deserializers

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.sgv.views.SGVModel
import com.zennetec.sdk.rest.models.sgv.views.SGVType
import java.lang.reflect.Type

/**
 * Reads an SGV node as the class of its "Type" (a "Button" with render type "SelectOneRating" is a
 * rating); an empty or unknown type reads as a plain node.
 */
class SGVDeserializer : JsonDeserializer<SGVModel> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SGVModel? {
        if (!json.isJsonObject) return null
        val jsonObject = json.asJsonObject
        val type = jsonObject[SGVModel.KEY_TYPE]?.takeIf { it.isJsonPrimitive }?.asString
        val renderType = jsonObject[KEY_RENDER_TYPE]?.takeIf { it.isJsonPrimitive }?.asString
        val classOf = SGVType.parse(type, renderType).classOf
        // The plain node class is this deserializer's own type; reading it through the context
        // would come back here, so it is read field by field instead.
        return if (classOf == SGVModel::class.java) plainGson.fromJson(json, SGVModel::class.java) else context.deserialize(json, classOf)
    }

    private companion object {
        const val KEY_RENDER_TYPE = "RenderType"
        val plainGson = Gson()
    }
}
