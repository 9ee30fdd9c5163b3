/*
 * Reads a section once as the base AlpSectionModel with a plain Gson to learn its type. When that
 * type maps to a subclass, the same JSON is read again through the context as that class.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionModel
import java.lang.reflect.Type

class HomepageSectionModelDeserializer : JsonDeserializer<AlpSectionModel> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): AlpSectionModel {
        val baseSectionModel = Gson().fromJson(json, AlpSectionModel::class.java)

        return when (baseSectionModel.type.classOf) {
            AlpSectionModel::class -> {
                // The base object already has the target class; no need to parse it again.
                baseSectionModel
            }
            else -> {
                // Going through the context applies the caller's registered adapters to the
                // subclass and its fields.
                context.deserialize(json, baseSectionModel.type.classOf.java)
            }
        }
    }
}
