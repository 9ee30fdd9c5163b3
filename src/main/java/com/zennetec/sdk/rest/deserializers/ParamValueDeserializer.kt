/*
 * Chooses the concrete ParamValue class for one parameter value object and hands the object back
 * to the context to read as that class. The filter key is checked before the type, so any object
 * that carries it reads as a list filter whatever its type says. Otherwise the parsed param type
 * picks the class, and search lists are split further by the shape of their value. A type with no
 * branch returns null directly from inside the when, so that value reads as null instead of
 * throwing.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.BooleanParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.DateParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.DecimalParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.GroupedParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.GroupedSearchListParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.IntegerParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.LocationParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.MultiEntryParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.SearchListArrayParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.SearchListParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue
import java.lang.reflect.Type

/**
 * Reads a report parameter value as the class for its "Type" (the parameter field types). A value
 * with submitted operators is a list filter; a search list is a single item when its value is an
 * object, grouped when it has categories, else a list. An unsupported type reads as null.
 */
class ParamValueDeserializer : JsonDeserializer<ParamValue<*>> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ParamValue<*>? {
        if (!json.isJsonObject) return null
        val jsonObject = json.asJsonObject
        // A missing or non-primitive type field gives null, which ParamType.parse then has to
        // handle.
        val type = jsonObject[ParamValue.KEY_TYPE]?.takeIf { it.isJsonPrimitive }?.asString
        val classOf: Class<out ParamValue<*>> = when {
            // JsonObject.has tests only that the key is present, so a filter key whose value is
            // JSON null still selects the filter class.
            jsonObject.has(ParamValue.VALUE_KEY_FILTER) -> ListParamFilterValue::class.java
            else -> when (ParamFieldModel.ParamType.parse(type)) {
                // Text and relative-URL parameters share the same string value class.
                ParamFieldModel.ParamType.TEXT, ParamFieldModel.ParamType.RELATIVE_URL -> StringParamValue::class.java
                ParamFieldModel.ParamType.NUMERIC -> IntegerParamValue::class.java
                ParamFieldModel.ParamType.DECIMAL -> DecimalParamValue::class.java
                ParamFieldModel.ParamType.BOOLEAN -> BooleanParamValue::class.java
                ParamFieldModel.ParamType.DATE -> DateParamValue::class.java
                ParamFieldModel.ParamType.LIST -> ListParamValue::class.java
                // The branches are tested in order. A search list whose value is an object and
                // that also has categories reads as SearchListArrayParamValue, because the first
                // matching branch wins.
                ParamFieldModel.ParamType.SEARCH_LIST -> when {
                    jsonObject[ParamValue.VALUE_KEY]?.isJsonObject == true -> SearchListArrayParamValue::class.java
                    jsonObject.has(KEY_CATEGORIES) -> GroupedSearchListParamValue::class.java
                    else -> SearchListParamValue::class.java
                }
                ParamFieldModel.ParamType.LOCATION -> LocationParamValue::class.java
                ParamFieldModel.ParamType.IMAGE -> ImageParamValue::class.java
                ParamFieldModel.ParamType.MULTI_ENTRY -> MultiEntryParamValue::class.java
                ParamFieldModel.ParamType.GROUPED -> GroupedParamValue::class.java
                else -> return null
            }
        }
        return context.deserialize(json, classOf)
    }

    private companion object {
        /**
         * Only the presence of this key is tested, never its content, so an empty categories array
         * still selects the grouped class.
         */
        const val KEY_CATEGORIES = "Categories"
    }
}
