/*
 * Static checks on report inputs: whether a parameter template offers a GPS variable, and whether
 * a number falls inside optional bounds.
 */
package app.common

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDocumentProperties
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.VariableType

object InputValidator {
    fun hasGpsVariable(parameterDocumentProperties: ParameterDocumentProperties?): Boolean {
        if (parameterDocumentProperties == null) {
            return false
        }

        val template = parameterDocumentProperties.embeddedParameterDocument?.content?.template as? ParameterTemplateModel

        // A template that already has inputs counts as having no GPS variable, and so do a missing
        // template and a missing variable list.
        if (template != null && !template.allInputs.isNullOrEmpty()) {
            return false
        }
        return template?.variables?.any { it?.type == VariableType.GPS } ?: false
    }

    fun isWithinRange(currentInput: Double?, min: Double?, max: Double?): Boolean
    {
        if (currentInput == null)
        {
            return true
        }
        // A null bound is skipped. Bounds are inclusive, so with min 0 and max 10 an input of 12
        // fails and an input of 10 passes.
        if (min != null && max != null && (currentInput < min || currentInput > max))
        {
            return false
        }
        if (min != null && currentInput < min)
        {
            return false
        }
        if (max != null && currentInput > max)
        {
            return false
        }
        return true
    }
}
