package com.zennetec.sdk.rest.responces

import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import h9.c
import java.net.HttpURLConnection

/**
 * Status defaults to HTTP 200 and the id to empty when those keys are absent; report stays
 * nullable.
 */
data class ReportResponse(
    @c("status_code")
    var statusCode: Int = HttpURLConnection.HTTP_OK,

    @c("report_id")
    var reportId: String = "",

    @c("result")
    var report: ChartReportModel?
)
