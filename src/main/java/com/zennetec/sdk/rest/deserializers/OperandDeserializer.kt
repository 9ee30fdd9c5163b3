/*
 * Picks a concrete Operand class from the object's type field and then has the context read the
 * whole object as that class. Symbol and element types map directly to their classes. Every other
 * parsed type is treated as a data operand, whose class comes from the JSON shape of its value
 * rather than from any declared type.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.DataOperand
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.ElementOperand
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.OperandType
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.SymbolOperand
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.data.DataOperandType
import java.lang.reflect.Type

/**
 * Reads a policy operand as the class of its "Type". A data operand's class follows its "Value":
 * a boolean, a number, a list (of strings) or else a string.
 */
class OperandDeserializer : JsonDeserializer<Operand> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Operand? {
        if (!json.isJsonObject) return null
        val jsonObject = json.asJsonObject
        // A missing, null or non-primitive type field becomes null here, and that null is what
        // OperandType.parse receives.
        val type = jsonObject[Operand.TYPE_KEY]?.takeIf { it.isJsonPrimitive }?.asString
        val classOf: Class<*> = when (OperandType.parse(type)) {
            OperandType.SYMBOL -> SymbolOperand::class.java
            OperandType.ELEMENT -> ElementOperand::class.java
            else -> dataOperandType(jsonObject[DataOperand.VALUE_KEY]).classOf
        }
        return context.deserialize(json, classOf)
    }

    /**
     * The null check comes first, so a missing or JSON-null value is a string operand. For
     * example, true gives BOOLEAN, 3.5 gives NUMBER, ["a","b"] gives STRING_LIST, and "x" or a
     * nested object gives STRING.
     */
    private fun dataOperandType(value: JsonElement?): DataOperandType = when {
        value == null || value.isJsonNull -> DataOperandType.STRING
        value.isJsonArray -> DataOperandType.STRING_LIST
        value.isJsonPrimitive && value.asJsonPrimitive.isBoolean -> DataOperandType.BOOLEAN
        value.isJsonPrimitive && value.asJsonPrimitive.isNumber -> DataOperandType.NUMBER
        else -> DataOperandType.STRING
    }
}
