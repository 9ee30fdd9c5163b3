/*
 * Declares how chart data is turned into text descriptions, with separate methods for pie, bar and
 * line-entry charts.
 */
package chart.description

import android.content.Context
import app.chart2.NowChartData

interface ChartDescriber {
    fun describePie(context: Context, nowChartData: NowChartData): String
    fun describeBar(context: Context, nowChartData: NowChartData): String
    fun describeEntries(context: Context, nowChartData: NowChartData): String
}
