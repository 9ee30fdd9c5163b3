/*
 * Score chart kinds as named in JSON, each paired with a report model class and a style
 * configuration class for that kind of score.
 */
package com.zennetec.sdk.rest.models.clp.chart

import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel
import com.zennetec.sdk.rest.models.clp.chart.score.LatestStyleConfiguration
import com.zennetec.sdk.rest.models.clp.chart.score.ScoreReportModel
import com.zennetec.sdk.rest.models.clp.chart.score.SingleScoreStyleConfiguration

import com.google.gson.annotations.SerializedName

enum class ScoreType(
    val classOfSingleScoreReportModel: Class<out ChartReportModel>? = null,
    val classOfChartStyleConfiguration: Class<out ChartStyleConfiguration>? = null,
) {
    @SerializedName("single_score")
    SingleScore(ScoreReportModel::class.java, SingleScoreStyleConfiguration::class.java),

    @SerializedName("latest")
    PALatestScore(LatestScoreModel::class.java, LatestStyleConfiguration::class.java),

    /**
     * Unknown has no JSON name and no classes, so both class properties are null for it.
     */
    Unknown,
}
