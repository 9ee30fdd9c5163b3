package app.reportdocument

import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue

/**
 * Where the fentelin wrapper's document load stands: nothing asked yet, loading, failed, or
 * loaded with the custom map template and the values it was loaded with.
 */
sealed class DocumentState {
    data object EmptyState : DocumentState()

    data object LoadingState : DocumentState()

    data class ErrorState(val throwable: Throwable) : DocumentState()

    data class SuccessState(
        val customMapTemplateModel: CustomMapTemplateModel,
        val documentId: String,
        val documentContext: String,
        val documentParams: List<ParamValue<*>>?,
        val parameterData: ParameterData?,
    ) : DocumentState()
}
