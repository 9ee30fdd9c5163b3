/*
 * Answers reference list page requests for the ReferenceListDocumentFactory contract by asking the
 * session's REST client. The client is taken from the provider on every call. Only the arguments
 * the request body has room for are forwarded.
 */
package com.zennetec.sdk

import com.google.gson.JsonElement
import com.zennetec.sdk.rest.bodies.ParameterReferenceListBody
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.responces.ParameterReferenceListResponse
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Provider

/**
 * Fetches reference list pages from the instance through the session's REST client. The filter
 * values, previous document and selected group are for the offline scripts only and are not sent.
 */
class OnlineReferenceListFactory @Inject constructor(
    private val restClientProvider: Provider<RestClient?>,
) : ReferenceListDocumentFactory {

    override fun getReferenceListDocument(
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
    ): Single<ParameterReferenceListResponse> {
        // A missing client becomes an error that the subscriber receives, rather than an exception
        // thrown when the method is called.
        val restClient = restClientProvider.get()
            ?: return Single.error(IllegalStateException("REST client is not available"))
        // Only the paging key's text goes in the body. A null key, or one whose context is JSON
        // null, sends no paging key.
        return restClient.getReferenceList(
            ParameterReferenceListBody(
                pagingKey?.key(),
                attributes,
                tableName,
                elementName,
                filter,
                parameterData,
                displayValue,
                searchText
            )
        )
    }
}
