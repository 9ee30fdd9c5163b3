/*
 * Load states for one chart: idle, ready with its visualization and built chart data, or one of
 * six unavailable reasons. The unavailable reasons are grouped under UnavailableState so callers
 * can match them together.
 */
package app.chart2

import com.zennetec.sdk.rest.models.visualization.Visualization

sealed class DataState {
    object Idle : DataState()
    data class Ready(val visualization: Visualization, val nowChartData: NowChartData) : DataState()
    sealed class UnavailableState : DataState() {
        object NoData : UnavailableState()
        object Timeout : UnavailableState()
        object Forbidden : UnavailableState()
        object NetworkError : UnavailableState()
        object ServerError : UnavailableState()
        object Cancelled : UnavailableState()
    }
}
