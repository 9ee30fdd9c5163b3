/*
 * Turns a number Input into a SliderModel. create checks the render type and the required min, max
 * and step strings, then validates the range with isValidRange. It builds an optional
 * ReferencePoint with isAligned and normalize, then asks SubRangeFactory for colored sub-ranges. A
 * non-empty sub-range list yields ColorRanges, otherwise Progress. Every rejection ends in Hidden,
 * and all but the non-slider case are logged as errors.
 */
package app.injection.domain

import logging.Logger
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RenderType
import javax.inject.Inject
import java.math.BigDecimal
import kotlin.math.abs

class SliderModelFactory @Inject constructor(
    private val subRangeFactory: SubRangeFactory
) {
    private fun logDebug(msg: String) = Logger.tag(TAG).d(msg)
    private fun logError(msg: String) = Logger.tag(TAG).e(msg)
    /**
     * Logs the message, then returns Hidden so callers can write an early return in one
     * expression.
     */
    private fun rejectWithError(message: String): SliderModel {
        logError(message)
        return SliderModel.Hidden
    }

    // Helper functions
    private fun hasRemainder(dividend: BigDecimal, divisor: BigDecimal): Boolean =
        dividend.remainder(divisor).compareTo(BigDecimal.ZERO) != 0

    /**
     * Checks that a value lies within min..max and sits on a step boundary from min. For example,
     * min 0, step 0.1 and "0.3" give a remainder of 0.0, so the value is aligned.
     */
    private fun isAligned(
        value: String,
        stepSize: Float,
        min: Float,
        max: Float
    ): Boolean {
        // Float range check
        if (value.toFloat() < min || value.toFloat() > max) return false

        // Going through Float.toString and BigDecimal avoids binary float error in the remainder.
        // hasRemainder compares with compareTo because equals would treat 0.0 and 0 as different.
        val minBd = BigDecimal(min.toString())
        val stepBd = BigDecimal(stepSize.toString())
        val valBd = BigDecimal(value)
        val diff = valBd.subtract(minBd)

        return !hasRemainder(diff, stepBd)
    }

    /**
     * Requires min < max, a positive step no larger than the span, and a span that divides evenly
     * by the step. For example, 0..10 with step 3 fails, but step 2.5 passes.
     */
    private fun isValidRange(min: Float, max: Float, stepSize: Float): Boolean {
        if (min >= max) {
            logError("Validation Failed: min >= max")
            return false
        }
        if (stepSize <= 0) {
            logError("Validation Failed: stepSize <= 0")
            return false
        }
        if (stepSize > abs(max - min)) {
            logError("Validation Failed: stepSize > |max - min|")
            return false
        }

        // The span is computed exactly in decimal, so 0.3 - 0.0 with step 0.1 is not rejected by
        // float rounding.
        val absRange = BigDecimal(max.toString()).subtract(BigDecimal(min.toString()))
        val stepBd = BigDecimal(stepSize.toString())
        if (hasRemainder(absRange, stepBd)) {
            logError("Validation Failed: |max - min| % stepSize != 0")
            return false
        }
        return true
    }

    fun create(numberInput: Input): SliderModel {
        val attributes = numberInput.attributes ?: return rejectWithError("Attributes are null")

        if (attributes.renderType != RenderType.SLIDER) {
            logDebug("Render type is not SLIDER")
            return SliderModel.Hidden
        }

        val minStr = attributes.min
        val maxStr = attributes.max
        val stepStr = attributes.stepSize

        if (minStr == null || maxStr == null || stepStr == null) {
            return rejectWithError("Missing required properties (min, max, or stepSize)")
        }

        val minVal = minStr.toFloat()
        val maxVal = maxStr.toFloat()
        val stepVal = stepStr.toFloat()

        if (!isValidRange(minVal, maxVal, stepVal)) {
            return SliderModel.Hidden
        }

        val defaultVal = attributes.defaultValue

        // Handle Reference Point
        val refPointStr = attributes.referencePoint
        // A reference point that is out of range or off-step is dropped silently, with no log. For
        // example, "50" on 0..100 with step 10 becomes position 0.5.
        val refPointModel = if (refPointStr != null && isAligned(refPointStr, stepVal, minVal, maxVal)) {
            val refVal = refPointStr.toFloat()
            ReferencePoint(
                value = refPointStr,
                position = normalize(refVal, minVal, maxVal)
            )
        } else {
            null
        }


        // Handle Visual Steps
        val numOfStepsVal = if (attributes.visualStepsEnabled == true) {
            ((maxVal - minVal) / stepVal).toInt()
        } else {
            // Zero unless visualStepsEnabled is exactly true. When it is on, the count is span /
            // step truncated to Int, so 0..10 with step 2.5 gives 4.
            0
        }

        // Handle Color Ranges -> Progress Mapping
        val decoration = attributes.decoration
        
        // An empty list signals a missing, invalid or non-covering decoration, not an error here.
        val subRanges = subRangeFactory.createSubRanges(decoration, minVal, maxVal)

        // Fallback: If decoration is missing, invalid, or produces no valid ranges, return Progress
        return if (subRanges.isNotEmpty()) {
            // Uses ColorRanges because the sub-ranges were non-empty and passed SubRangeFactory's
            // checks.
            SliderModel.SliderWithRange.ColorRanges(
                min = minStr,
                max = maxStr,
                stepSize = stepStr,
                defaultValue = defaultVal,
                referencePoint = refPointModel,
                subRanges = subRanges
            )

        } else {
            // Progress is the fallback; numberOfSteps is 0 when visual steps are disabled.
            SliderModel.SliderWithRange.Progress(
                min = minStr,
                max = maxStr,
                stepSize = stepStr,
                numberOfSteps = numOfStepsVal,
                defaultValue = defaultVal,
                referencePoint = refPointModel
            )
        }
    }

    companion object {
        private const val TAG = "SliderModelFactory"
    }
}
