/*
 * Validates numeric parameter input and pushes the outcome to callbacks supplied through bind.
 * bind must run first, since the handler, value setter and context it stores carry every message,
 * validity flag and value update. While they are null, those steps are skipped or messages come
 * out empty. validateInput checks the min/max range, then rejects text containing a decimal point
 * or minus sign. Then, for sliders that enforce steps, it requires the value to land on a step
 * counted from min, building localized messages that name the broken bounds or the nearest steps.
 */
package app.injection.singleton

import android.annotation.SuppressLint
import android.content.Context
import app.action.ParameterEventHandler
import app.common.InputValidator
import app.factory.InputValueSetter
import app.res.ResourceIds2
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RenderType
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
class ParameterNumberItemHelper @Inject constructor() {

    /**
     * These three fields are replaced on each bind, so the last bound handler, setter and context
     * receive all later results.
     */
    private var actionsHandler: ParameterEventHandler? = null
    private var valueUpdater: InputValueSetter? = null
    private var context: Context? = null

    /**
     * A custom message wins outright. Otherwise the missing bound picks the text: no max gives the
     * minimum-only message, no min gives the maximum-only one.
     */
    @SuppressLint("StringFormatInvalid")
    private fun buildRangeErrorMessage(
        min: Double?,
        max: Double?,
        customErrorMsg: String?
    ): String {
        return if (customErrorMsg != null) customErrorMsg else when {
            context == null -> ""
            max == null -> context!!.getString(ResourceIds2.errorMinDecimal, min)
            min == null -> context!!.getString(ResourceIds2.errorMaxDecimal, max)
            else -> context!!.getString(ResourceIds2.errorRangeDecimal, min, max)
        }
    }

    /**
     * Same choice as the decimal builder, but takes Int bounds already truncated by the caller, so
     * a min of 2.5 is shown as 2.
     */
    @SuppressLint("StringFormatInvalid")
    private fun buildIntRangeErrorMessage(min: Int?, max: Int?, customErrorMsg: String?): String {
        return if (customErrorMsg != null) customErrorMsg else when {
            context == null -> ""
            max == null -> context!!.getString(ResourceIds2.errorMinInteger, min)
            min == null -> context!!.getString(ResourceIds2.errorMaxInteger, max)
            else -> context!!.getString(ResourceIds2.errorRangeInteger, min, max)
        }
    }

    /**
     * compareTo ignores scale, so 3.00 leaves remainder 0.00 and counts as whole, where equals
     * would not.
     */
    private fun isWholeNumber(decimal: BigDecimal): Boolean =
        decimal.remainder(BigDecimal.ONE).compareTo(BigDecimal.ZERO) == 0

    /**
     * A bound that is not numeric parses to null and is treated as no bound at all.
     */
    private fun maxValue(input: Input) = input.attributes?.max?.let {
        it.toBigDecimalOrNull()
    }

    private fun minValue(input: Input) = input.attributes?.min?.let {
        it.toBigDecimalOrNull()
    }

    fun bind(parameterActionsHandler: ParameterEventHandler?, adapterValueUpdater: InputValueSetter?, context: Context?) {
        this.actionsHandler = parameterActionsHandler
        this.valueUpdater = adapterValueUpdater
        this.context = context
    }

    /**
     * Returns the validity and the message. The message is null when the value is valid, and also
     * when an in-range value fails only the decimal-point or minus-sign check.
     */
    fun validateInput(input: Input, currentInput: String, shouldShowSnackbar: Boolean = true, isInitialization: Boolean = false): Pair<Boolean, String?> {
        val stepSize = input.attributes?.stepSize
        val enforceStepSize = input.attributes?.enforceStepSize
        val decimal: BigDecimal? = currentInput.toBigDecimalOrNull()
        var isValid = InputValidator.isWithinRange(
            currentInput = decimal?.toDouble(),
            min = minValue(input)?.toDouble(),
            max = maxValue(input)?.toDouble()
        )
        var errorMessage: String?

        // apply additional validation if the range check passes
        if (isValid) {
            //omit decimals and negative num(s)
            isValid = !currentInput.contains(".") && !currentInput.contains("-")
            // In-range input with "." or "-" becomes invalid here without any message.
            errorMessage = null
        } else {
            if (input.attributes?.renderType == RenderType.INTEGER) {
                errorMessage = buildIntRangeErrorMessage(minValue(input)?.toInt(), maxValue(input)?.toInt(), input.attributes?.customErrorMessage)
            } else {
                errorMessage = buildRangeErrorMessage(minValue(input)?.toDouble(), maxValue(input)?.toDouble(), input.attributes?.customErrorMessage)
            }
            // Range errors go to showMessage whatever shouldShowSnackbar is; only the step error
            // below honours that flag.
            actionsHandler?.showMessage(errorMessage)
        }

        if (isValid && enforceStepSize == true && input.attributes?.renderType == RenderType.SLIDER) {
            // if enforceStepSize, then value needs to fall in the step point
            val step: BigDecimal? = stepSize?.let { it.toBigDecimalOrNull() }
            val min: BigDecimal? = minValue(input)

            if (step != null && decimal != null && min != null) {
                // Calculate the difference between the current value and the minimum
                val difference = decimal.subtract(min)

                // Check if the difference is a multiple of the step size
                if (difference.remainder(step).compareTo(BigDecimal.ZERO) != 0) {
                    isValid = false
                    // The number does not fall correctly on the stepping point
                    // Compute neighboring valid step values

                    // Last valid step point below the decimal
                    val lowerStep = min.add(
                        difference.divide(step, 0, RoundingMode.FLOOR).multiply(
                            step
                        )
                    )

                    // The next valid step point above the decimal
                    val upperStep = lowerStep.add(step)

                    // All whole, as in the 5/10/15 case, gives the integer text. With min 0.5,
                    // step 1 and value 2, lowerStep 1.5 and upperStep 2.5 give the decimal text. A
                    // null context leaves the message null, so no snackbar is shown.
                    errorMessage = when {
                        // whole numbers are shown without decimal places
                        isWholeNumber(decimal) && isWholeNumber(lowerStep) && isWholeNumber(
                            upperStep
                        ) -> {
                            context?.getString(
                                ResourceIds2.errorStepInteger,
                                step.toInt(),
                                lowerStep.toInt(),
                                upperStep.toInt()
                            )
                        }
                        else -> {
                            context?.getString(
                                ResourceIds2.errorStepDecimal,
                                step,
                                lowerStep,
                                upperStep
                            )
                        }
                    }

                    if (shouldShowSnackbar && errorMessage != null) {
                        actionsHandler?.showErrorMessage(errorMessage)
                    }
                }
            }
        }
        // The validity flag is reported on every call, including initialization.
        actionsHandler?.setInputValid(input, isValid)
        // During initialization the value is only checked, not written back to the setter or
        // handler.
        if (!isInitialization) {
            valueUpdater?.setValue(input, currentInput)
            actionsHandler?.setInputValue(input, currentInput)
        }
        return Pair(isValid, errorMessage)
    }
}
