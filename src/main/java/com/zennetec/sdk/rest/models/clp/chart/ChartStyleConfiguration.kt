package com.zennetec.sdk.rest.models.clp.chart

import com.google.gson.annotations.SerializedName

/**
 * The style part of a chart's configuration. "chart_type" picks the concrete class when it is
 * read (see ChartStyleConfigurationDeserializer); the subclasses add the styling itself.
 */
abstract class ChartStyleConfiguration {
    @SerializedName("chart_type")
    var chartType: ScoreType? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("chart_title")
    var chartTitle: String = ""

    /** Whether the chart shows [chartTitle] at all. */
    @SerializedName("show_chart_title")
    var isShowChartTitle: Boolean = true
}
