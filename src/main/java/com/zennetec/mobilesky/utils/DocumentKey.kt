package com.zennetec.mobilesky.utils

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue

// A data class that represents a unique document.
data class DocumentKey(
    val documentId: String,
    val paramValues: List<ParamValue<*>>?,
    val parameterData: ParameterData?,
    val requestContext: String?,
)
