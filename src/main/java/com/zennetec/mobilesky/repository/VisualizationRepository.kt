/*
 * Loads chart visualizations for a list of ids in two network steps, metadata first and then one
 * batched data request, and turns each returned id into a Visualization that carries data, a
 * failure state resource, or both. Colors from metadata responses are kept in shared fields and
 * attached to each built visualization. Results arrive through the Single from loadVisualizations
 * and also through LiveData: ALP loads refresh list subscriptions, while other display types post
 * to per-id LiveData.
 */
package com.zennetec.mobilesky.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chart2.UiChartHeaderModel
import app.chart2.ChartSelectionViewModel
import app.res.ResourceIds2
import app.trace.Trace2
import app.trace.TraceMetadataFactory
import com.google.gson.Gson
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.rest.bodies.BatchResponseElement
import com.zennetec.sdk.rest.models.visualization.DefaultColor
import com.zennetec.sdk.rest.models.visualization.FixedColor
import com.zennetec.sdk.rest.models.visualization.GetVisualizationDataResponse
import com.zennetec.sdk.rest.models.visualization.ResolvedColor
import com.zennetec.sdk.rest.models.visualization.SingleScoreDataMetadata
import com.zennetec.sdk.rest.models.visualization.TargetDisplayType
import com.zennetec.sdk.rest.models.visualization.Visualization
import com.zennetec.sdk.rest.models.visualization.VisualizationColors
import com.zennetec.sdk.rest.models.visualization.VisualizationMetadata
import com.zennetec.sdk.rest.models.visualization.VisualizationType
import com.zennetec.sdk.rest.models.visualization.VisualizationsMetadataResponse
import java.util.ArrayList
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.model.ThemeColors
import app.debugdrawer.PerformanceTraceReporter
import javax.inject.Inject
import javax.inject.Provider
/**
 * Repository for fetching and emitting visualizations (+metadata) based of IDs
 */
class VisualizationRepository @Inject constructor(
    private val serviceNow: EnvironmentManager,
    private val gson: Gson,
    private val themeColors: Provider<ThemeColors>,
    private val performanceTraceRepository: PerformanceTraceReporter
) {

    /**
     * Visualizations are cached by id for ALP loads only; notifyLiveDataForIds builds list
     * snapshots from it, and fetchMetadata drops entries for ids it is about to reload.
     */
    private val visualizationsById = ConcurrentHashMap<String, Visualization>()

    /**
     * Keyed by the exact id list a caller subscribed with, so order and duplicates matter: [a, b]
     * and [b, a] are two separate LiveData instances.
     */
    private val liveDataByIds = ConcurrentHashMap<List<String>, MutableLiveData<List<Visualization>>>()
    /**
     * Per-id LiveData used by non-ALP dispatches; an entry exists only after
     * getVisualizationLiveData was called for that id.
     */
    private val liveDataById = ConcurrentHashMap<String, MutableLiveData<Visualization>>()
    /**
     * Merged from every metadata response and never cleared here, so ids absent from a later
     * response keep their earlier colors.
     */
    private val resolvedColorsByVisualizationId = ConcurrentHashMap<String, Map<String, ResolvedColor>>()
    /**
     * Fixed and default colors are replaced only when a response carries them, and are shared by
     * every visualization built afterwards.
     */
    private var fixedColors: List<FixedColor> = ArrayList()
    private var defaultColors: List<DefaultColor> = ArrayList()

    /**
     * Filled only from successful metadata fetches, under each response's own visualizationId.
     */
    private val metadataById = ConcurrentHashMap<String, VisualizationMetadata>()

    // Failure states attached to visualizations that can't be shown normally
    private val noReadPermissionState = ResourceIds2.visualizationNoReadPermission
    private val errorState = ResourceIds2.visualizationError
    private val failedState = ResourceIds2.visualizationFailed
    private val invalidAxisState = ResourceIds2.visualizationInvalidAxis
    private val unknownTypeState = ResourceIds2.visualizationUnknownType

    private val holdersById = ConcurrentHashMap<String, ChartSelectionViewModel>()
    private val chartHeader = MutableLiveData<UiChartHeaderModel>()

    private fun hasSecondaryAxis(visMetadata: VisualizationMetadata): Boolean {
        // True when any metric that is a JSON object has an axisId other than "primary"; missing
        // properties or metrics give false.
        return visMetadata.properties?.metrics?.any { it.isJsonObject && it.asJsonObject["axisId"].asString != "primary" } ?: false
    }

    private fun cacheMetadata(visualizationId: String, visualizationResponse: VisualizationMetadata) {
        metadataById[visualizationId] = visualizationResponse
    }

    /**
     * An empty batch posts nothing, so subscribers keep their previous value.
     */
    private fun dispatchVisualizations(visualizations: List<Visualization>, targetDisplayType: TargetDisplayType) {
        if (visualizations.isEmpty()) return

        when (targetDisplayType) {
            // For ALP, results go to the id cache and then to list subscriptions; per-id LiveData
            // is not touched.
            TargetDisplayType.ALP -> {
                for (visualization in visualizations) {
                    visualizationsById[visualization.visualizationId] = visualization
                    notifyLiveDataForIds(visualizations.map { it.visualizationId })
                }
            }
            else -> {
                // Other display types post only to per-id LiveData that already exists and skip
                // the id cache; postValue lets this run on the io thread.
                for (visualization in visualizations) {
                    liveDataById[visualization.visualizationId]?.postValue(visualization)
                }
            }
        }
    }

    private fun notifyLiveDataForIds(visualizationIds: List<String>) {
        if (visualizationIds.isEmpty()) return

        // A subscription is refreshed when it shares at least one id with the batch; e.g. a
        // subscription [a, c] reacts to a batch [c] with a list built from the cached a and c.
        liveDataByIds.forEach { (subscriptionIds, listLiveData) ->
            if (subscriptionIds.any { visualizationIds.contains(it) }) {
                // Ids not yet cached are left out, so the posted list can be shorter than the
                // subscription while keeping its order.
                val visualizations = subscriptionIds.mapNotNull { visualizationsById[it] }
                listLiveData.postValue(visualizations)
            }
        }
    }

    /**
     * Besides returning one metadata per response map entry, merges the response colors into the
     * shared color fields as a side effect.
     */
    private fun toMetadataList(response: VisualizationsMetadataResponse): List<VisualizationMetadata> {
        val visualizationMetadataList = ArrayList<VisualizationMetadata>()
        // Parse colors
        response.visualizationColors?.resolvedColors?.entries?.let { resolvedColorsSet ->
            resolvedColorsSet.forEach { resolvedColor ->
                resolvedColorsByVisualizationId[resolvedColor.key] = resolvedColor.value
            }
        }

        response.visualizationColors?.fixedColors?.let { fixedColors = it }
        response.visualizationColors?.defaultColors?.let { defaultColors = it }

        // Parse metadata items
        val parsedMetadataResponses = response.visualizations.map { entry ->
            // Entries without a visualizationId or properties are rebuilt from their map key
            val vizId = entry.key
            val visualizationResponse = entry.value

            val bundle = if (visualizationResponse.visualizationId == null) {
                VisualizationMetadata(vizId, visualizationResponse.errorCode)
            } else if (visualizationResponse.properties == null) {
                VisualizationMetadata(vizId, "Properties object is null")
            } else visualizationResponse
            bundle
        }
        visualizationMetadataList.addAll(parsedMetadataResponses)
        return visualizationMetadataList
    }

    /**
     * Metadata with an error code becomes a failed visualization without any data request; the
     * rest are fetched in one batch, and both groups are dispatched together once the batch ends.
     */
    private fun buildVisualizationsFlow(
        metadataResponses: List<VisualizationMetadata>,
        targetDisplayType: TargetDisplayType
    ): Single<List<Visualization>> {
        if (metadataResponses.isEmpty()) return Single.just(emptyList())

        // List that will accumulate successes and early failures and than dispatched once the batch build is done
        val visualizationsSubject = ArrayList<Visualization>()
        // The TreeMap sorts the request by id and keeps only the last metadata for a repeated id;
        // e.g. [b, a, b] is requested as [a, b].
        val successfulMetadataResponses = TreeMap<String, VisualizationMetadata>()
        metadataResponses.forEach { visualization ->
            if (visualization.errorCode == null) {
                successfulMetadataResponses[visualization.visualizationId] = visualization
            } else {
                // Failed metadata responses become failed visualizations right away
                val failedState = if (visualization.errorCode == "NO_READ_PERMISSION") noReadPermissionState else errorState
                val errorVisualization = Visualization(
                    visualizationId = visualization.visualizationId,
                    metadata = visualization,
                    data = null,
                    visualizationColors = buildVisualizationColors(visualization.visualizationId),
                    failedState = failedState
                )
                visualizationsSubject.add(errorVisualization)
            }
        }

        // Nothing to fetch data for, dispatch pre-built failed visualizations and return
        if (successfulMetadataResponses.isEmpty()) {
            dispatchVisualizations(visualizationsSubject, targetDisplayType)
            return Single.just(visualizationsSubject)
        }

        val metadataList = successfulMetadataResponses.values.toList()
        return serviceNow.getCurrentSync()
            ?.getVisualizationsData(
                metadataList,
                targetDisplayType
            )
            ?.map { batchResponseList -> parseBatchResponse(batchResponseList, successfulMetadataResponses) }
            ?.doOnSuccess { visualizations -> // When all data()'s are fetched
                // Dispatches together with any metadata failures.
                visualizationsSubject.addAll(visualizations)
                dispatchVisualizations(visualizationsSubject, targetDisplayType)
            }
            ?.onErrorReturn { e ->
                timber.log.Timber.e(e, "Failed to fetch visualizations data")
                // Dispatches either metadata errors, might be empty, and the failed data.
                visualizationsSubject.addAll(buildFailedVisualizations(metadataList))
                dispatchVisualizations(visualizationsSubject, targetDisplayType)
                visualizationsSubject // Even inside this error, we need to use this subject since it contains the metadata failures.
            }
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?: Single.just(emptyList())
    }

    /**
     * Fetches and caches metadata for the ids; a failed request still succeeds with placeholders,
     * and trace data is reported on subscription and again when the Single terminates or is
     * disposed.
     */
    private fun fetchMetadata(
        visualizationIds: List<String>,
    ): Single<List<VisualizationMetadata>> {
        return serviceNow.getCurrentSync()?.let {
            // Wrapped in a Completable so the cached entries are removed on subscription
            Completable
                .fromAction {
                    visualizationIds.forEach { id ->
                        metadataById.remove(id)
                        visualizationsById.remove(id)
                    }
                }.andThen(it.getVisualizationsMetadata(visualizationIds))
                .map { toMetadataList(it) }
                .doOnSuccess { responses -> responses.forEach { cacheMetadata(it.visualizationId, it) } }
                .onErrorReturn { e ->
                    timber.log.Timber.e(e, "Failed to fetch visualizations metadata")
                    // One placeholder per requested id, carrying a fixed failure message, so the
                    // caller still gets a list matching the request in length and order.
                    buildFailedMetadata(visualizationIds)
                }.doOnSubscribe { performanceTraceRepository.sendTraceMetadata(TraceMetadataFactory.bundleForVisualizationIds(visualizationIds)) }
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                ?.doFinally { performanceTraceRepository.sendPerformanceTrace(Trace2.LoadVisualizationsForAlpTrace) }
        } ?: Single.just(emptyList())
    }

    /**
     * Used when the batch data request fails: every metadata, including otherwise valid ones,
     * becomes a visualization with no data and the generic failed state.
     */
    private fun buildFailedVisualizations(metadataResponses: List<VisualizationMetadata>): List<Visualization> {
        val failedVisualizations = ArrayList<Visualization>()

        metadataResponses.forEach {
            val visualization = Visualization(
                visualizationId = it.visualizationId,
                metadata = it,
                data = null,
                visualizationColors = buildVisualizationColors(it.visualizationId),
                failedState = failedState
            )

            failedVisualizations.add(visualization)
        }

        return failedVisualizations
    }

    private fun buildFailedMetadata(visualizationIds: List<String>): List<VisualizationMetadata> {
        return visualizationIds.map { VisualizationMetadata("", it, null, null, "Failed to fetch metadata") }
    }

    /**
     * Elements missing a body, an id, or a matching requested metadata are skipped, so the result
     * can hold fewer visualizations than were requested and those ids get no dispatch.
     */
    private fun parseBatchResponse(
        elements: List<BatchResponseElement>,
        successfulMetadataResponses: TreeMap<String, VisualizationMetadata>
    ): List<Visualization> {
        val visualizations = ArrayList<Visualization>()

        elements.forEach { batchResponse ->
            val base64Body = batchResponse.base64Body ?: return@forEach
            val data = GetVisualizationDataResponse.fromBase64Json(base64Body, gson)

            // At this point, the id is the same as the visualizationId
            val vizId = batchResponse.id ?: return@forEach

            val requestMetadata = successfulMetadataResponses[vizId] ?: return@forEach

            // The first matching check wins, giving one state, or null for a chart shown normally;
            // e.g. a 200 with data whose metric uses axis "secondary" yields invalidAxisState,
            // while the same chart with no data yields failedState first.
            val computedState: Int? = when {
                batchResponse.statusCode == 200 -> run {
                    if (requestMetadata.type == null) {
                        return@run errorState
                    }

                    // Definition of errorState for single scores when they don't match the metadata type definition.
                    if (data?.resultList?.let { resultList ->
                            resultList.firstOrNull()?.response?.metadata
                        } is SingleScoreDataMetadata && requestMetadata.type != VisualizationType.SINGLE_SCORE) {
                        return@run errorState
                    }

                    // A result list in which none of the results has data is considered failed
                    val resultList = data?.resultList
                    // When data or its result list is null this check is skipped; an empty result
                    // list counts as having no data.
                    if (data != null && resultList != null) {
                        // Check if any of the result objects has data
                        val hasData = resultList.any { it.response.data?.isNotEmpty() == true }
                        if (!hasData) {
                            return@run failedState
                        }
                    }


                    // Metrics whose axisId isn't "primary" mark the visualization as having an invalid axis
                    if (hasSecondaryAxis(requestMetadata)) {
                        return@run invalidAxisState
                    }
                    if (requestMetadata.type == VisualizationType.UNKNOWN) {
                        return@run unknownTypeState
                    }
                    return@run null
                }

                // 403 means no read permission; any other non-200 code, such as 500, is a generic
                // failure, and the decoded data is still attached.
                batchResponse.statusCode == 403 -> noReadPermissionState
                else -> failedState
            }

            val builtColors = buildVisualizationColors(vizId)
                val visualization = Visualization(
                    visualizationId = vizId,
                    metadata = requestMetadata,
                    data = data,
                    visualizationColors = builtColors,
                    failedState = computedState
                )
                visualizations.add(visualization)
        }
        return visualizations
    }



    /**
     * Built from the shared color fields at call time, so it reflects the latest metadata
     * response; an id without resolved colors gets an empty map.
     */
    private fun buildVisualizationColors(visualizationId: String): VisualizationColors {
        return VisualizationColors(
            fixedColors = fixedColors,
            resolvedColors = resolvedColorsByVisualizationId[visualizationId] ?: emptyMap(),
            defaultColors = defaultColors
        )
    }

    /**
     * Created on first request and reused; non-ALP results for an id are delivered only if this
     * was called before the dispatch.
     */
    fun getVisualizationLiveData(visualizationId: String): MutableLiveData<Visualization> {
        return liveDataById.getOrPut(visualizationId) { MutableLiveData<Visualization>() }
    }

    /**
     * Only ALP dispatches post to these; an equal list in the same order returns the same
     * LiveData.
     */
    fun getVisualizationsLiveData(visualizationIds: List<String>): MutableLiveData<List<Visualization>> {
        return liveDataByIds.getOrPut(visualizationIds) { MutableLiveData<List<Visualization>>() }
    }

    fun getHolder(id: String): ChartSelectionViewModel = holdersById.getOrPut(id) { ChartSelectionViewModel() }

    fun getThemeColors() = themeColors

    fun removeHolder(id: String) {
        holdersById.remove(id)
    }

    /**
     * Later non-ALP dispatches for this id are dropped until getVisualizationLiveData registers it
     * again.
     */
    fun removeLiveDataById(id: String) {
        liveDataById.remove(id)
    }

    fun getChartHeader(): LiveData<UiChartHeaderModel> = chartHeader

    /**
     * Uses setValue, so it must be called on the main thread, unlike the postValue dispatches
     * above; null is accepted.
     */
    fun setChartHeader(uiChartHeaderModel: UiChartHeaderModel?) {
        chartHeader.value = uiChartHeaderModel
    }

    /**
     * Removed LiveData instances keep their observers but get no further posts, since later
     * getters create new ones; holders, colors and the chart header are kept.
     */
    fun clearCaches() {
        metadataById.clear()
        liveDataById.clear()
        visualizationsById.clear()
        liveDataByIds.clear()
    }

    /**
     * Nothing is requested until the Single is subscribed; the metadata list, failures included,
     * feeds the data step.
     */
    fun loadVisualizations(visualizationIds: List<String>, targetDisplayType: TargetDisplayType): Single<List<Visualization>> {
        return fetchMetadata(visualizationIds).flatMap { buildVisualizationsFlow(it, targetDisplayType) }
    }

    companion object
}
