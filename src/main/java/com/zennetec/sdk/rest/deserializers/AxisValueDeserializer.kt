/*
 * Turns an axis entry into an AxisValue: an object supplies value and displayValue separately,
 * while a single string or number is copied into both fields.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.clp.chart.line.AxisValue
import java.lang.reflect.Type

class AxisValueDeserializer: JsonDeserializer<AxisValue> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): AxisValue {
        val axisValue = AxisValue()
        // Both keys are read with asString, so an object missing either key or holding a nested
        // object under it throws instead of giving a partial AxisValue.
        if (json.isJsonObject) {
            axisValue.value = json.asJsonObject["value"].asString
            axisValue.displayValue = json.asJsonObject["displayValue"].asString
        } else {
            // For simple values (strings or numbers), set both value and displayValue to the JSON value
            axisValue.value = json.asString
            // A number such as 12.5 is stored as the text "12.5" in both fields.
            axisValue.displayValue = json.asString
        }
        return axisValue
    }

    companion object
}
