/*
 * Turns a generic ServerParamValue, as first decoded from JSON, into the subclass for its param
 * type. modelize parses the type string and sends LIST and SEARCH_LIST to modelizeList, which
 * rebuilds them from the ItemIds in the raw value. Other types make a round trip: toJsonElement
 * writes the value as the matching subclass, and fromJsonElement reads that tree back into it.
 * When a step fails or has no case for the type, the input object itself is returned.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import app.logging.Logs
import java.util.LinkedHashSet

/**
 * For determining the model of a param depending on the [ParamFieldModel.ParamType]
 */
internal object ServerParamValueModelizer {

    /**
     * @return A ServerParamValue modelized from the given [ParamFieldModel.ParamType] of list
     */
    private fun modelizeList(
        serverParamValue: ServerParamValue<*>,
        paramType: ParamFieldModel.ParamType
    ): ServerParamValue<*> {
        // A null result means the raw value did not have the expected list-of-map shape, and the
        // input is then returned as is.
        val listItems = extractListItems(serverParamValue)
        return when (paramType) {
            ParamFieldModel.ParamType.LIST -> {
                if (listItems != null) {
                    // LinkedHashSet drops duplicate ids and keeps first-seen order, e.g. [a, b, a]
                    // becomes {a, b}.
                    ListServerParamValue(serverParamValue.id, LinkedHashSet(listItems))
                } else {
                    serverParamValue
                }
            }
            ParamFieldModel.ParamType.SEARCH_LIST -> {
                if (listItems != null) {
                    // This runs ListServerParamValue's constructor first, then
                    // SearchListServerParamValue's init switches paramType and type to
                    // SEARCH_LIST.
                    SearchListServerParamValue(serverParamValue.id, LinkedHashSet(listItems))
                } else {
                    serverParamValue
                }
            }
            else -> {
                // modelize only calls this method for LIST and SEARCH_LIST, so other types reach
                // this branch only through a different caller.
                serverParamValue
            }
        }
    }

    /**
     * Every step is a safe cast, so a value that is not a list, an empty list, a first element
     * that is not a Map, or a missing ItemIds entry all yield null. Only the first element is
     * read. The List<String> cast checks only for a List, not the element types.
     */
    private fun extractListItems(serverParamValue: ServerParamValue<*>): List<String>? {
        /* List view elements are expected to take form:
        "value": [
            {
                "ItemIds": [
                "UUID"
                ]
            }
        ]
         */
        return (
            (
                (serverParamValue.value as? List<*>)
                    ?.takeIf { it.isNotEmpty() }
                    ?.get(0) as? Map<*, *>
                )?.get(ListServerParamValue.Value.ITEM_IDS_KEY) as? List<String>
            )
    }

    /**
     * @return A fully formed [ServerParamValue] subclass of the given [ParamFieldModel.ParamType] built from the given [JsonElement]
     */
    private fun fromJsonElement(gson: Gson, jsonElement: JsonElement, paramType: ParamFieldModel.ParamType): ServerParamValue<*>? {
        // Stays null for types without a case and after a JsonParseException; modelize then keeps
        // its input.
        var serverParamValue: ServerParamValue<*>? = null
        try {
            when (paramType) {
                // TEXT and RELATIVE_URL both decode as StringServerParamValue. MULTI_ENTRY, LIST
                // and SEARCH_LIST have no case here.
                ParamFieldModel.ParamType.TEXT, ParamFieldModel.ParamType.RELATIVE_URL -> serverParamValue = gson.fromJson(jsonElement, StringServerParamValue::class.java)
                ParamFieldModel.ParamType.BOOLEAN -> serverParamValue = gson.fromJson(jsonElement, BooleanServerParamValue::class.java)
                ParamFieldModel.ParamType.NUMERIC -> serverParamValue = gson.fromJson(jsonElement, IntegerServerParamValue::class.java)
                ParamFieldModel.ParamType.DECIMAL -> serverParamValue = gson.fromJson(jsonElement, DecimalServerParamValue::class.java)
                ParamFieldModel.ParamType.DATE -> serverParamValue = gson.fromJson(jsonElement, DateServerParamValue::class.java)
                ParamFieldModel.ParamType.LOCATION -> serverParamValue = gson.fromJson(jsonElement, LocationServerParamValue::class.java)
                ParamFieldModel.ParamType.IMAGE -> serverParamValue = gson.fromJson(jsonElement, ImageServerParamValue::class.java)
                else -> {}
            }
        } catch (e: JsonParseException) {
            // Only JsonParseException and its subclasses are caught; the error is logged and null
            // is returned.
            Logs.logException(e, "Unable to parse ParamValue!")
        }
        return serverParamValue
    }

    /**
     * @return a JsonElement for the given [ServerParamValue]
     */
    private fun toJsonElement(gson: Gson, serverParamValue: ServerParamValue<*>, paramType: ParamFieldModel.ParamType): JsonElement? {
        // RELATIVE_URL has no case here, so its tree is null and modelize returns the input
        // without decoding it.
        var jsonElement: JsonElement? = null
        try {
            when (paramType) {
                ParamFieldModel.ParamType.TEXT -> jsonElement = gson.toJsonTree(serverParamValue, StringServerParamValue::class.java)
                ParamFieldModel.ParamType.BOOLEAN -> jsonElement = gson.toJsonTree(serverParamValue, BooleanServerParamValue::class.java)
                ParamFieldModel.ParamType.NUMERIC -> jsonElement = gson.toJsonTree(serverParamValue, IntegerServerParamValue::class.java)
                ParamFieldModel.ParamType.DECIMAL -> jsonElement = gson.toJsonTree(serverParamValue, DecimalServerParamValue::class.java)
                ParamFieldModel.ParamType.DATE -> jsonElement = gson.toJsonTree(serverParamValue, DateServerParamValue::class.java)
                ParamFieldModel.ParamType.LOCATION -> jsonElement = gson.toJsonTree(serverParamValue, LocationServerParamValue::class.java)
                ParamFieldModel.ParamType.IMAGE -> jsonElement = gson.toJsonTree(serverParamValue, ImageServerParamValue::class.java)
                // MULTI_ENTRY is written out here but has no read case in fromJsonElement, so its
                // round trip ends with the input being kept.
                ParamFieldModel.ParamType.MULTI_ENTRY -> jsonElement = gson.toJsonTree(serverParamValue, MultiEntryServerParamValue::class.java)
                else -> {}
            }
        } catch (e: Exception) {
            Logs.logException(e, "Could not parse ServerParamValue of type $paramType")
        }
        return jsonElement
    }

    /**
     * @return A [ServerParamValue] with a value modelized based on the ParamType from the given ServerParamValue.
     */
    fun modelize(gson: Gson, serverParamValue: ServerParamValue<*>): ServerParamValue<*> {
        // paramType is stored on the input before any branch, so a returned input still carries
        // the parsed type.
        val paramType = ParamFieldModel.ParamType.parse(serverParamValue.type)
        serverParamValue.paramType = paramType
        if (paramType == ParamFieldModel.ParamType.LIST || paramType == ParamFieldModel.ParamType.SEARCH_LIST) {
            return modelizeList(serverParamValue, paramType)
        }
        // The round trip through a JSON tree fills the typed subclass's fields from the generic
        // decoded value.
        val jsonElement = toJsonElement(gson, serverParamValue, paramType)
        var modelizedServerParamValue = serverParamValue
        // A null tree, or one that is JSON null, skips decoding.
        if (jsonElement != null && !jsonElement.isJsonNull) {
            // The decoded object is given the parsed paramType as well, so it matches the input
            // whatever the JSON held.
            fromJsonElement(gson, jsonElement, paramType)?.also {
                it.paramType = paramType
            }?.let {
                modelizedServerParamValue = it
            }
        }
        return modelizedServerParamValue
    }
}
