package com.zennetec.sdk.rest.deserializers

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.documents.filters.DisplayType
import com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel
import java.lang.reflect.Type

/**
 * Handles deserialization of a [FiltersModel]. The base model is read first; when its
 * [DisplayType] is known, the JSON is read again as that display type's class.
 */
class FiltersModelDeserializer : JsonDeserializer<FiltersModel> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FiltersModel {
        // The base read uses a plain Gson to avoid recursing into this deserializer.
        val baseFilters = Gson().fromJson(json, FiltersModel::class.java)
        if (baseFilters.displayType == null) baseFilters.displayType = DisplayType.UNKNOWN
        // Without a context, or with an unknown display type, the base model is returned as it
        // stands.
        if (baseFilters.displayType != DisplayType.UNKNOWN && context != null )
            // The subclass read goes through the context so that nested custom adapters still
            // apply.
            context.deserialize<FiltersModel>(json, baseFilters.displayType!!.classOf) ?.let {
                return it
            }
        return baseFilters
    }
}
