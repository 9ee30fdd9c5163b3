/*
 * Builds DocumentKey values from a document id plus optional parameter values, parameter data and
 * request context, and holds no state.
 */
package com.zennetec.mobilesky.utils

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import javax.inject.Inject

class ParameterRequestFactory @Inject constructor(
) {
    fun createRequest(
        documentId: String,
        paramValues: List<ParamValue<*>>? = null,
        parameterData: ParameterData? = null,
        requestContext: String? = null
    ): DocumentKey {
        return DocumentKey(
            documentId = documentId,
            paramValues = paramValues,
            parameterData = parameterData,
            requestContext = requestContext
        )
    }

    /**
     * Same as createRequest given only documentId and requestContext, with both parameter fields
     * null.
     */
    fun createRequestForDocument(documentId: String, requestContext: String?): DocumentKey {
        return DocumentKey(
            documentId = documentId,
            paramValues = null,
            parameterData = null,
            requestContext = requestContext
        )
    }
}
