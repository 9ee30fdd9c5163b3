/*
 * Turns JSON into values of inputType with Gson and passes input values through unchanged.
 */
package com.zennetec.mobilesky.parameter.clientscript

import com.google.gson.Gson
import com.google.gson.JsonElement
import java.lang.reflect.Type

@Suppress("unused")
open class GsonConverter constructor(
    private val gson: Gson,
    private val inputType: Type,
) : JsonConverter {
    /**
     * JSON null gives null; arrays and all other elements go through gson.fromJson with inputType.
     */
    override fun fromJson(jsonElement: JsonElement): Any? =
        when {
            jsonElement.isJsonNull -> null
            jsonElement.isJsonArray -> gson.fromJson(jsonElement, inputType)
            else -> gson.fromJson(jsonElement, inputType)
        }

    override fun prepareInput(inputValue: Any): Any? = inputValue
}
