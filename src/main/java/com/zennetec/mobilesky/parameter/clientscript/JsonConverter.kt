/*
 * Contract for turning JSON into values and for preparing input values.
 */
package com.zennetec.mobilesky.parameter.clientscript

import com.google.gson.JsonElement

interface JsonConverter {
    fun fromJson(jsonElement: JsonElement): Any?

    fun prepareInput(inputValue: Any): Any?
}
