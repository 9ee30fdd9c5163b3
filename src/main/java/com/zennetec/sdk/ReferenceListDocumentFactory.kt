package com.zennetec.sdk

import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.responces.ParameterReferenceListResponse
import io.reactivex.rxjava3.core.Single

/**
 * Builds one page of a reference input's list, from the instance when online and from the
 * offline scripts when offline.
 */
interface ReferenceListDocumentFactory {

    fun getReferenceListDocument(
        pagingKey: ReferencePagingKey?,
        attributes: Attributes?,
        tableName: String?,
        elementName: String?,
        filter: JsonElement?,
        parameterData: ParameterData?,
        displayValue: String?,
        searchText: String?,
        filterValues: List<ParamValue<*>>?,
        previousDocumentId: String?,
        selectedGroupId: String?,
    ): Single<ParameterReferenceListResponse>
}
