package parsers

import com.google.gson.JsonElement
import javax.inject.Inject

/**
 * Picks the parameter values that are whole JSON numbers within Int range and reads them as
 * Ints, so they are not left as the Doubles a plain map read would give.
 */
class ParameterDataIntegerParser @Inject constructor() {

    fun parseIntegers(entries: Set<Map.Entry<String, JsonElement>>): Map<String, Int> =
        entries.filter { isInteger(it.value) }
            .associate { it.key to it.value.asInt }

    private fun isInteger(value: JsonElement): Boolean {
        if (!value.isJsonPrimitive || !value.asJsonPrimitive.isNumber) return false
        val number = value.asBigDecimal
        return number.signum() == 0 || number.stripTrailingZeros().scale() <= 0 &&
            number >= Int.MIN_VALUE.toBigDecimal() && number <= Int.MAX_VALUE.toBigDecimal()
    }
}
