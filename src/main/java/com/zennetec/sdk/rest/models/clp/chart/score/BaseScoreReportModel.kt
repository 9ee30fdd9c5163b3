/*
 * Base for single-score chart reports. Both constructors force the report type to SingleScore.
 * Name and score type come from whichever first style configuration a subclass exposes. The
 * companion's getType reads the score type from raw JSON before a concrete model is built.
 */
package com.zennetec.sdk.rest.models.clp.chart.score

import android.os.Parcel

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.clp.chart.ChartDataConfiguration
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.ChartStyleConfiguration
import com.zennetec.sdk.rest.models.clp.chart.ReportType
import com.zennetec.sdk.rest.models.clp.chart.ScoreType

abstract class BaseScoreReportModel : ChartReportModel {

    constructor() : super() {
        reportType = ReportType.SingleScore
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Set after super(parcel) runs, so any report type restored from the parcel is replaced.
        reportType = ReportType.SingleScore
    }

    companion object {
        private const val STYLE_CONFIGURATION_KEY = "style_configurations"

        fun getType(jsonElement: JsonElement): ScoreType? {
            return if (jsonElement.isJsonObject) {
                // Requires a non-empty style_configurations array; only its first element is
                // consulted for chart_type.
                val styleConfig = jsonElement.asJsonObject[STYLE_CONFIGURATION_KEY].asJsonArray[0].asJsonObject
                Gson().fromJson<ScoreType>(styleConfig["chart_type"], ScoreType::class.java)
            } else {
                null
            }
        }
    }

    abstract val firstDataConfiguration: ChartDataConfiguration?
    abstract val firstStyleConfiguration: ChartStyleConfiguration?

    val scoreType: ScoreType
        get() = firstStyleConfiguration?.chartType ?: ScoreType.Unknown
    
    override val name: String
        get() = firstStyleConfiguration?.title ?: ""

    override fun describeContents(): Int {
        return 0
    }

    override fun update(other: ChartReportModel) {
        // Only the error message is copied from other; configurations stay as they are.
        chartErrorMessage = other.chartErrorMessage
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is BaseScoreReportModel && super.equals(other)
    }
}
