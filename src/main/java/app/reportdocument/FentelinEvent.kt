/*
 * Sealed set of events with one case, Initialize, which carries a document's id, context,
 * parameter values and parameter data, each of them nullable.
 */
package app.reportdocument

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue

sealed class FentelinEvent {

    data class Initialize(
        val documentId: String?,
        val documentContext: String?,
        val documentParams: List<ParamValue<*>>?,
        val parameterData: ParameterData?
    ) : FentelinEvent()
}
