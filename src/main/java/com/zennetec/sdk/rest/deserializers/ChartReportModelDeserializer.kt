/*
 * Finds the report type in the JSON and deserializes the nested payload, not the outer object,
 * through the context as that type's ChartReportModel class. Single-score reports need a second
 * lookup on the payload to pick their score model class.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.ReportType
import com.zennetec.sdk.rest.models.clp.chart.score.BaseScoreReportModel
import java.lang.reflect.Type

class ChartReportModelDeserializer : JsonDeserializer<ChartReportModel> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ChartReportModel? {
        val obj = json.asJsonObject
        val reportType = ChartReportModel.getType(json)
        val payloadObj = obj["payload"]
        return when (reportType) {
            ReportType.SingleScore -> {
                // If no score type is found, the whole result is null; there is no fallback to a
                // base class.
                val scoreType = BaseScoreReportModel.getType(payloadObj)
                scoreType?.let {
                    context.deserialize<ChartReportModel>(payloadObj, it.classOfSingleScoreReportModel)
                }
            }

            // This branch only runs when reportType equals one of these entries, so it is non-null
            // here.
            ReportType.Bar, ReportType.Pie, ReportType.TimeSeries ->
                context.deserialize<ChartReportModel>(payloadObj, reportType!!.classOfChartReportModel)

            else -> null
        }
    }
}
