/*
 * Report kinds as named in JSON, each tied to the ChartReportModel subclass for its data through
 * classOfChartReportModel.
 */
package com.zennetec.sdk.rest.models.clp.chart

import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.score.BaseScoreReportModel
import com.zennetec.sdk.rest.models.clp.chart.time.DonutReportModel
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel

import com.google.gson.annotations.SerializedName

enum class ReportType(val classOfChartReportModel: Class<out ChartReportModel>? = null) {

    @SerializedName("single_score")
    SingleScore(BaseScoreReportModel::class.java),

    @SerializedName("timeseries")
    TimeSeries(TimeSeriesReportModel::class.java),

    /**
     * The alternate spelling "dount" also maps to Pie.
     */
    @SerializedName("pie", alternate = ["dount"])
    Pie(DonutReportModel::class.java),

    @SerializedName("bar")
    Bar(BarReportModel::class.java),

    Unknown,
    ;

    /**
     * True for every constant except Unknown, whose model class is null.
     */
    fun isChartDetailsType() = listOf(SingleScore, TimeSeries, Bar, Pie).contains(this)
}
