/*
 * Builds a reference list response by running the request through the mobile script API and
 * converting its data with the data adapter. The whole chain runs in an async block on the IO
 * dispatcher and is turned into an Rx Single. Any exception thrown inside, including a missing
 * dependency or a script error, reaches the subscriber as an error of the Single.
 */
package com.zennetec.sdk.offline

import com.google.gson.JsonElement
import com.zennetec.sdk.DataAdapter
import com.zennetec.sdk.ReferenceListDocumentFactory
import com.zennetec.sdk.ReferencePagingKey
import com.zennetec.sdk.rest.bodies.ParameterReferenceListBody
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.responces.ParameterReferenceListResponse
import com.zennetec.sdk.scripts.MobileScriptApi
import com.zennetec.sdk.scripts.MobileScriptResultCode
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.rx3.asSingle
import kotlinx.coroutines.rx3.await

/**
 * This class is an implementation for reference list retrieval.
 */
class OfflineReferenceListFactory @Inject constructor(private val mobileScriptApi: MobileScriptApi?, private val dataAdapter: DataAdapter?):
    ReferenceListDocumentFactory {
    /**
     * The work starts as soon as this method is called, because async begins at once rather than
     * when the Single is subscribed.
     */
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
    ): Single<ParameterReferenceListResponse> = CoroutineScope(Dispatchers.IO).async {
            val api = mobileScriptApi
                ?: throw ReferenceListGenerationException(
                    listOf(
                        "No mobile script api available"
                    )
                )
            val adapter = dataAdapter
                ?: throw ReferenceListGenerationException(
                    listOf(
                        "No mobile script api available"
                    )
                )
            // A null paging key passes null as the key.
            val request = ParameterReferenceListBody(
                pagingKey?.key(),
                attributes,
                tableName,
                elementName,
                filter as JsonElement? ,
                parameterData,
                displayValue,
                searchText
            )
            val generatedDocument =
                api.getReferenceList2(request)
                    .also {
                        // A script result marked Error aborts with its error messages, which may
                        // be null. Any other result code goes on to use the data.
                        if (it.mobileScriptResultCode == MobileScriptResultCode.Error) {
                            throw ReferenceListGenerationException(
                                it.errors?.messages
                            )
                        }
                    }.data
            // await suspends until the adapter's conversion emits, and that value becomes the
            // result of the Single.
            adapter.convertReferenceList(generatedDocument).await()
    }.asSingle(Dispatchers.IO)
}
