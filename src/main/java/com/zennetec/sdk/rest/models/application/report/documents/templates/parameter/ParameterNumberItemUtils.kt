package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Number values of parameter inputs as text: without the float noise of their binary form and
 * without trailing zeros, so 2.50 shows as "2.5" and 3.0 as "3".
 */
object ParameterNumberItemUtils {

    /**
     * [value] in its shortest exact decimal form; text that is not a number comes back unchanged,
     * and null as an empty string.
     */
    @JvmStatic
    fun getPreciseFloatValue(value: String?): String {
        if (value.isNullOrBlank()) return value.orEmpty()
        return value.trim().toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString() ?: value
    }

    /**
     * [value] rounded to the nearest multiple of the input's step size (halves away from zero).
     * Without a usable positive step size the value is only written precisely.
     */
    @JvmStatic
    fun roundToStepSize(value: Float, input: Input): String {
        val exact = BigDecimal(value.toString())
        val step = input.attributes?.stepSize?.trim()?.toBigDecimalOrNull()
            ?.takeIf { it.signum() > 0 }
            ?: return getPreciseFloatValue(exact.toPlainString())
        val steps = exact.divide(step, 0, RoundingMode.HALF_UP)
        return getPreciseFloatValue(steps.multiply(step).toPlainString())
    }
}
