/*
 * Wraps a chart report with its report id and status code, read from JSON keys result, report_id
 * and status_code.
 */
package com.zennetec.sdk.rest.responces

import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.google.gson.annotations.SerializedName
import java.net.HttpURLConnection

/**
 * statusCode defaults to HTTP_OK (200) and reportId to empty, and report is nullable, so callers
 * must check it before use.
 */
data class ReportResponse(
    @SerializedName("status_code")
    var statusCode: Int = HttpURLConnection.HTTP_OK,

    @SerializedName("report_id")
    var reportId: String = "",

    @SerializedName("result")
    var report: ChartReportModel?
)
