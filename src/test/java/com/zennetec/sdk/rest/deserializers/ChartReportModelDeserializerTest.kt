/*
 * Feeds report JSON through Gson with ChartReportModelDeserializer and
 * ChartStyleConfigurationDeserializer registered, wrapped in a ReportResponse. It checks which
 * ChartReportModel subclass comes out for each result type. Bar payloads build series from data
 * rows named by series_config. single_score payloads combine a style's show_zero with a dataset's
 * score to decide on an error. An unrecognised type leaves report null.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.ChartStyleConfiguration
import com.zennetec.sdk.rest.models.clp.chart.ReportType
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.bar.BarType
import com.zennetec.sdk.rest.models.clp.chart.score.ScoreReportModel
import com.zennetec.sdk.rest.responces.ReportResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** A report response read as the app's Gson reads it (see GsonProvider). */
class ChartReportModelDeserializerTest {
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(ChartReportModel::class.java, ChartReportModelDeserializer())
        .registerTypeAdapter(ChartStyleConfiguration::class.java, ChartStyleConfigurationDeserializer())
        .create()

    /**
     * Wraps the result fragment in a full response with status 200 and a report id, so each test
     * writes only the result part.
     */
    private fun read(result: String) =
        gson.fromJson("""{"status_code":200,"report_id":"r1","result":$result}""", ReportResponse::class.java)

    @Test
    fun barPayloadReadsAsBarReportWithItsRows() {
        // "grouped" maps to BarType.Grouped. The series key "open" has y "open", so each row's
        // "open" field is that series' value and "x" supplies the label.
        val response = read(
            """{"type":"bar","payload":{"type":"grouped",
                "series_config":{"open":{"y":"open","label":"Open","color":"#00FF00"}},
                "data":[{"x":"Mon","open":"3"},{"x":"Tue","open":""}]}}"""
        )
        val report = response.report as BarReportModel
        assertEquals(ReportType.Bar, report.reportType)
        assertEquals(BarType.Grouped, report.barType)
        assertEquals(listOf("Mon", "Tue"), report.getXLabels())
        // the row without a value is skipped, the kept one keeps its row index
        val entries = report.getSeriesByDataSourceIndex(0)
        assertEquals(1, entries.size)
        // The x value is the row index as float text, "0.0", while the y value is the row's raw
        // string "3".
        assertEquals("0.0", entries[0].xValue)
        assertEquals("3", entries[0].yValue)
        // Categories come from series_config, one per series, titled by its label.
        assertEquals("Open", report.getCategories().single().title)
    }

    @Test
    fun singleScoreShowingZeroAgainstItsStyleIsAnError() {
        // The style sets show_zero false and the score is 0, so isZeroError is true, and that
        // alone makes isError true.
        val response = read(
            """{"type":"single_score","payload":{
                "style_configurations":[{"chart_type":"single_score","show_zero":false}],
                "datasets":[{"score_details":{"score":"0","score_value":0.0}}]}}"""
        )
        val report = response.report as ScoreReportModel
        assertEquals(ReportType.SingleScore, report.reportType)
        assertTrue(report.isZeroError())
        assertTrue(report.isError())
    }

    @Test
    fun unknownReportTypeGivesNoReport() {
        // An unrecognised type such as "gauge" yields a null report rather than an exception.
        assertNull(read("""{"type":"gauge","payload":{}}""").report)
    }
}
