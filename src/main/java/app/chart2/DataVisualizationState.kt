/*
 * Two outcomes for a visualization: data ready with optional chart data, or a visualization still
 * to be checked for errors.
 */
package app.chart2

import com.zennetec.sdk.rest.models.visualization.Visualization

sealed class DataVisualizationState {
    data class DataReady(
        val visualization: Visualization,
        val nowChartData: NowChartData?
    ) : DataVisualizationState()
    data class CheckForDataVisualizationErrors(
        val visualization: Visualization
    ) : DataVisualizationState()
}
