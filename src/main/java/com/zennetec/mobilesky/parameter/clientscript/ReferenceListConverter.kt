/*
 * Turns a JSON parameter value into either the declared input type or ReferenceListSelection
 * wrappers, and turns selections back into plain values for scripts. fromJson tries parseElement
 * with the declared type first and, on a JsonParseException, retries with a type picked from the
 * JSON shape; parseList has its own string-list fallback inside that.
 */
package com.zennetec.mobilesky.parameter.clientscript

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import java.lang.reflect.Type

open class ReferenceListConverter(
    private val gson: Gson,
    private val inputType: Type
) : JsonConverter {
    /**
     * Arrays get a List<String> type and everything else gets String; this is only the retry type
     * after a parse error.
     */
    private fun resolveElementType(jsonElement: JsonElement): Type = if (jsonElement.isJsonArray) {
        object : TypeToken<List<String>>() {}.type
    } else {
        String::class.java
    }

    private fun parseElement(jsonElement: JsonElement, inputType: Type): Any? {
        return if (jsonElement.isJsonArray) {
            parseList(jsonElement, inputType)
        } else if (jsonElement.isJsonObject) {
            gson.fromJson<Any?>(jsonElement, inputType)
        } else {
            // Primitives skip Gson and the type entirely, so "abc" becomes
            // ReferenceListSelection(value = "abc").
            ReferenceListSelection(value = jsonElement.asString)
        }
    }

    private fun parseList(jsonElement: JsonElement, inputType: Type): List<Any?>? = try {
        gson.fromJson<List<Any?>>(jsonElement, inputType)
    } catch (parseException: JsonParseException) {
        // The retry reads plain strings, so ["a","b"] becomes two selections; a null item maps to
        // null through asSelection.
        val list: List<String>? = gson.fromJson<List<String>>(jsonElement, resolveElementType(jsonElement))
        list?.map { item -> asSelection(item) }
    }

    private fun asSelection(value: Any?): ReferenceListSelection? = if (value is String) {
        ReferenceListSelection(value, null)
    } else {
        null
    }

    override fun fromJson(jsonElement: JsonElement): Any? {
        if (jsonElement.isJsonNull) return null

        return try {
            parseElement(jsonElement, inputType) // Primary parse using the declared input type
        } catch (parseException: JsonParseException) {
            parseElement(jsonElement, resolveElementType(jsonElement)) // Fallback to String list or single string
        }
    }

    override fun prepareInput(inputValue: Any): Any? {
        return if (inputValue is List<*>) {
            // Every element is expected to be a ReferenceListSelection; the cast requires it.
            inputValue.map { (it as ReferenceListSelection).value }
        } else {
            // A value that is not a selection passes through unchanged.
            return (inputValue as? ReferenceListSelection)?.value ?: inputValue
        }
    }
}
