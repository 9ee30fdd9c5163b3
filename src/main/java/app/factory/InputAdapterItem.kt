/*
 * Ties a parameter template adapter to its bound input elements and optional id.
 */
package app.factory

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputElement

data class InputAdapterItem(
    val parameterInputAdapter: ParameterTemplateAdapter,
    val boundInputs: List<InputElement>?,
    val id: String?
)
