/*
 * Reports whether a document's parameter template declares no inputs.
 */
package com.zennetec.mobilesky.utils

import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import javax.inject.Inject
class ParameterDocumentChecker @Inject constructor() {
    fun hasNoInputs(parameterDocument: FullDocumentNetworkModel?): Boolean {
        if (parameterDocument == null) return false
        val template = parameterDocument.content?.template
        val inputs = (template as? ParameterTemplateModel)?.allInputs
        // True only for an empty inputs list. A null document, content or inputs, or a
        // non-parameter template, all give false.
        return inputs?.isEmpty() ?: false
    }
}
