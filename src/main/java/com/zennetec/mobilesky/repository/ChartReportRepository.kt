/*
 * Fetches chart reports through the current sync client, caches them by report id, and pushes
 * cached lists to LiveData holders registered per list of ids. A single load builds the model with
 * a status-based error message, caches it, and for a LatestScoreModel issues a second time-series
 * request whose result is merged into the cache. A batch load parses base64 bodies, caches every
 * parsed model and then notifies holders. A holder only receives posts for cache updates that
 * happen after it is registered, and clearCaches drops both the reports and the holders.
 */
package com.zennetec.mobilesky.repository

import android.annotation.SuppressLint
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import com.zennetec.sdk.EnvironmentManager
import app.res.StringResources
import com.zennetec.sdk.rest.bodies.BatchResponseElement
import com.zennetec.sdk.rest.models.clp.chart.ChartDataConfiguration
import com.zennetec.sdk.rest.models.clp.chart.ChartMetadata
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.ChartReportResponse
import com.zennetec.sdk.rest.models.clp.chart.DataConfigurationType
import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel
import com.zennetec.sdk.rest.responces.ReportResponse
import app.trace.Trace2.LoadChartTrace
import app.trace.Trace2.LoadChartsForAlpTrace
import app.trace.Trace2.TelemScreenLoadTrace
import app.trace.ScreenLoadTrace.ChartScreenLoadTrace
import app.trace.TraceMetadataFactory
import logging.Logger
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import app.debugdrawer.PerformanceTraceReporter
import io.reactivex.rxjava3.internal.functions.Functions
import javax.inject.Inject
class ChartReportRepository @Inject constructor(
    private val serviceNow: EnvironmentManager,
    resources: Resources,
    private val performanceTraceRepository: PerformanceTraceReporter
) {
    /**
     * Keyed by chartReportId, so a later response for the same id replaces or updates the earlier
     * entry.
     */
    private val reportCache = LinkedHashMap<String, ChartReportModel>()
    /**
     * Keyed by the whole id list, so lists with the same ids in the same order share one LiveData,
     * while a reordered list gets a separate one.
     */
    private val liveDataByIds = LinkedHashMap<List<String>, MutableLiveData<List<ChartReportModel>>>()
    private val forbiddenMessage = resources.getString(StringResources.chart_error_forbidden)
    private val errorMessage = resources.getString(StringResources.chart_error_generic)

    val documentId = MutableLiveData<String>()

    /**
     * A null report becomes an empty model. Status 200 leaves no message, 403 gets the forbidden
     * text, and any other code, such as 500, gets the generic text.
     */
    private fun buildReportModel(reportResponse: ReportResponse): ChartReportModel {
        val report = reportResponse.report ?: ChartReportModel()
        report.chartReportId = reportResponse.reportId
        if (reportResponse.statusCode != 200) {
            report.chartErrorMessage = if (reportResponse.statusCode == 403) forbiddenMessage
                else errorMessage
        }
        return report
    }

    private fun trackLoadTraces() {
        performanceTraceRepository.sendPerformanceTrace(LoadChartTrace)
        performanceTraceRepository.sendPerformanceTrace(TelemScreenLoadTrace)
        performanceTraceRepository.sendPerformanceTrace(ChartScreenLoadTrace)
    }

    private fun fetchBatchReports(chartReportIds: List<String>): Single<List<ChartReportModel>> {
        // Without a sync client this emits an empty list, and nothing is cached or traced.
        // doFinally runs after success, error or disposal.
        return serviceNow.currentSync?.fetchBatch(chartReportIds)
            ?.map(::parseBatchElements)
            ?.doOnSuccess(::cacheReports)
            ?.doOnSubscribe {
                performanceTraceRepository.sendTraceMetadata(
                    TraceMetadataFactory.bundleForChartReports(chartReportIds)
                )
            }
            ?.subscribeOn(Schedulers.io())
            ?.doFinally(::trackBatchLoad)
            ?: Single.just(emptyList())
    }

    private fun trackBatchLoad() {
        performanceTraceRepository.sendPerformanceTrace(LoadChartsForAlpTrace)
    }

    private fun loadReportDetails(
        chartReportModel: ChartReportModel
    ): Single<ChartReportModel> {
        // Only latest-score reports need the second request; every other type is returned as
        // fetched.
        val latestScoreModel = chartReportModel as? LatestScoreModel?
            ?: return Single.just(chartReportModel)
        val dataConfig = latestScoreModel.firstDataConfiguration
        return serviceNow.currentSync?.fetchReportWithConfig(
            chartReportModel.chartReportId,
            ChartDataConfiguration(
                DataConfigurationType.Time.value,
                groupBy = null,
                stackBy = null,
                sourceId = dataConfig?.sourceId ?: "",
                isTimeSeries = true,
                isFinalResultValueRequest = true
            )
        )
            ?.doOnSuccess(::cacheReport)
            ?.map {
                // cacheReport may have merged the response into an older cached object of the same
                // type. Returning the cached instance keeps callers and observers on one object.
                reportCache[chartReportModel.chartReportId] ?: it
            }
            ?: Single.just(chartReportModel)
    }

    private fun parseBatchElements(
        elements: List<BatchResponseElement>
    ): List<ChartReportModel> {
        val result = ArrayList<ChartReportModel>()
        elements.forEach { reportElement ->
            val base64body = reportElement.base64Body ?: return@forEach
            val elementResponse = ChartReportResponse.fromBase64Json(
                base64body, EnvironmentManager.getInstance().gson)
            val model = elementResponse?.report ?: ChartReportModel()
            model.chartReportId = reportElement.id ?: ""
            // A null status is not 200 and not 403, so it gets the generic message.
            if (reportElement.statusCode?.equals(200) != true) {
                model.chartErrorMessage = if (reportElement.statusCode?.equals(403) == true)
                    forbiddenMessage else errorMessage
            }

            result.add(model)
        }
        return result
    }

    private fun cacheReports(chartReports: List<ChartReportModel>) {
        chartReports.forEach { chartReportModel ->
                reportCache[chartReportModel.chartReportId] = chartReportModel
        }
        notifyObservers(chartReports.map { it.chartReportId })
    }

    private fun cacheReport(chartReport: ChartReportModel) {
        // For the same report type, the entry is updated in place so existing references see the
        // new data. A different type replaces the entry.
        val cachedValue = reportCache[chartReport.chartReportId]
        if (cachedValue != null && cachedValue.reportType == chartReport.reportType) {
            cachedValue.update(chartReport)
        } else {
            reportCache[chartReport.chartReportId] = chartReport
        }

        notifyObservers(listOf(chartReport.chartReportId))
    }

    // Posts the full cached list to every observer whose tracked ids include an updated one
    private fun notifyObservers(chartReportIds: List<String>) {
        // For example, a holder tracking [a, b] that receives an update for [b] gets cached a and
        // b, or only b if a is not cached yet. The break keeps it to one post per holder, even
        // when several of its ids changed.
        liveDataByIds.forEach { (trackedIds, data) ->
            if (trackedIds.isEmpty()) {
                return@forEach
            }

            for (chartReportId in trackedIds) {
                if (chartReportIds.contains(chartReportId)) {
                    val list = ArrayList<ChartReportModel>()
                    for (trackedChartReportId in trackedIds) {
                        reportCache[trackedChartReportId]?.let { list.add(it) }
                    }
                    data.postValue(list)
                    break
                }
            }
        }
    }

    fun clearCaches() {
        reportCache.clear();
        liveDataByIds.clear();
    }

    fun loadReport(chartReportId: String): Single<ChartReportModel> {
        // Unlike the batch path, a missing client fails with an error. The first response is
        // cached, and observers are notified, before the detail request runs.
        return serviceNow.currentSync?.fetchReport(chartReportId)
            ?.map(::buildReportModel)
            ?.doOnSuccess(::cacheReport)
            ?.doOnSubscribe {
                performanceTraceRepository.sendTraceMetadata(
                    TraceMetadataFactory.bundleForChartReport(chartReportId)
                )
            }
            ?.flatMap(::loadReportDetails)
            ?.subscribeOn(Schedulers.io())
            ?.doFinally(::trackLoadTraces)
            ?: Single.error(IllegalStateException("REST client is not available"))
    }

    fun getReportsLiveData(
        chartReportIds: List<String>
    ): MutableLiveData<List<ChartReportModel>> {
        // A holder created after a load does not receive that earlier result; it gets only later
        // cache updates.
        return liveDataByIds[chartReportIds] ?: MutableLiveData<List<ChartReportModel>>().also {
            liveDataByIds[chartReportIds] = it
        }
    }

    @SuppressLint("CheckResult")
    fun loadReports(chartReportIds: List<String>) {
        // An empty list sends no request.
        if (chartReportIds.isNotEmpty()) {
            // The subscription is not kept. Results reach callers only through the LiveData
            // holders, and errors are only logged.
            fetchBatchReports(chartReportIds).subscribe(
                Functions.emptyConsumer(),
                ErrorLogger
            )
        }
    }

    fun loadReportsForMetadata(chartMetadataList: List<ChartMetadata>) {
        // Each metadata entry contributes the id used by its API type, in list order.
        loadReports(chartMetadataList.map(ChartMetadata::relevantIdPerApiType))
    }

    private object ErrorLogger: Consumer<Throwable> {
        override fun accept(it: Throwable) {
            Logger.e(it)
        }
    }

    fun setDocumentId(documentId: String) {
        // postValue lets this be called from any thread; observers get the value on the main
        // thread.
        this.documentId.postValue(documentId)
    }
}
