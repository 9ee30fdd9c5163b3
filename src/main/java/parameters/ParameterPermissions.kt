package parameters

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDocumentProperties

/**
 * Whether an action's parameter document needs the location permission before it opens: a custom
 * map input shows the user's location.
 */
object ParameterPermissions {

    fun requiresPermissions(parameterDocumentProperties: ParameterDocumentProperties?): Boolean =
        parameterDocumentProperties?.allInputs.orEmpty().any { it.type == InputType.CUSTOM_MAP }
}
