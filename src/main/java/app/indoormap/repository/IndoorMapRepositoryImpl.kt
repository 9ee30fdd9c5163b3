/*
 * Bridges RxJava Singles from RestClient into suspending calls that return Result. Each method
 * first builds the request Single from its arguments, then switches to ioDispatcher, subscribes,
 * and suspends until the Single emits or fails. Both outcomes resume the coroutine, so callers
 * receive a failure value rather than a thrown error.
 */
package app.indoormap.repository

import app.indoormap.io.ApiCallHandler
import app.indoormap.io.ApiCallMarker
import com.google.gson.JsonElement
import com.zennetec.mobilesky.utils.observeOnMainSingle
import com.zennetec.sdk.RestClient
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import floors.FloorsRequest
import floors.FloorsResponse
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class IndoorMapRepositoryImpl constructor(
    private val indoorMapApi: ApiCallMarker,
    private val restClient: RestClient,
    private val apiCallHandler: ApiCallHandler,
    private val ioDispatcher: CoroutineDispatcher,
) : IndoorMapRepository {

    override suspend fun getCustomMapTemplateModel(
        input: Input?,
        buttonId: String?,
        parameterData: ParameterData?,
        contextAsJsonElement: JsonElement?,
        allInputs: List<Input?>?,
    ): Result<CustomMapTemplateModel> {

        // Prepares the parameters against the inputs with nulls removed, then sends a copy. A null
        // parameterData sends null, and a null allInputs passes null to prepareForWritebackAction.
        val parameterDataCopy = parameterData
            ?.prepareForWritebackAction(allInputs?.filterNotNull())
            ?.copy()

        // A null input or null attributes leaves the attributes argument null.
        val strippedAttributes = input?.attributes?.copyAndStripInvalidBackendAttributes()

        val documentSingle = restClient.getCustomMapDocument(
            parameterDataCopy,
            buttonId,
            strippedAttributes,
            contextAsJsonElement,
        )

        return withContext(ioDispatcher) {
            // The cast in map runs inside the Rx chain. A template of another type therefore
            // raises a ClassCastException that reaches the error callback and comes back as
            // Result.failure.
            suspendCancellableCoroutine<Result<CustomMapTemplateModel>> { continuation ->
                documentSingle
                    .observeOnMainSingle()
                    .map { fullDocumentNetworkModel -> fullDocumentNetworkModel.getTemplate() as CustomMapTemplateModel }
                    .subscribe(
                        { customMapTemplateModel -> continuation.resume(Result.success(customMapTemplateModel)) },
                        { error -> continuation.resume(Result.failure(error)) }
                    )
            }
        }
    }

    /**
     * Passes every FloorsRequest field, in this order, to getFloorReferences, then converts the
     * raw response with FloorsResponse.from.
     */
    override suspend fun getFloorsFromReferenceList(request: FloorsRequest): Result<FloorsResponse> {
        val referenceListSingle = restClient.getFloorReferences(
            request.buildingId(),
            request.floorId(),
            request.tableName(),
            request.fieldName(),
            request.queryFilter(),
            request.sortOrder(),
            request.limit(),
            request.offset(),
            request.displayValue(),
            request.excludeReference(),
            request.includeDetails(),
        )

        return withContext(ioDispatcher) {
            // Unlike the template call, this uses suspendCoroutine, so the coroutine stays
            // suspended until the Single signals. An exception thrown by FloorsResponse.from
            // reaches the error callback as a failure.
            suspendCoroutine<Result<FloorsResponse>> { continuation ->
                referenceListSingle
                    .observeOnMainSingle()
                    .map { response -> FloorsResponse.from(response) }
                    .subscribe(
                        { response -> continuation.resume(Result.success(response)) },
                        { error -> continuation.resume(Result.failure(error)) }
                    )
            }
        }
    }
}
