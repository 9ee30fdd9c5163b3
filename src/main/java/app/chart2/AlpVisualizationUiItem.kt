/*
 * Holds the immutable display state for one visualization, as built by
 * AlpData.updateVisualizations on success or failure. It satisfies Identifiable through its chart
 * metadata, and hasBeError flags items that carry an error id.
 */
package app.chart2

import com.zennetec.sdk.rest.models.clp.chart.ChartMetadata
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.visualization.VisualizationMetadata
import com.zennetec.sdk.rest.models.visualization.VisualizationType
import com.zennetec.sdk.utils.Identifiable

data class AlpVisualizationUiItem(
    val chartMetadata: ChartMetadata,
    val visualizationType: VisualizationType,
    val nowChartData: NowChartData?,
    val xValues: List<String>,
    val beError: Int?,
    val headerTitle: String?,
    val metricLabel: String,
    val metadata: VisualizationMetadata,
    val nowValueFormatter: NowValueFormatter,
    val unitFormat: String,
    val singleScore: SingleScore?,
    val categories: List<ChartCategory>,
    val fieldType:FieldType
) : Identifiable {
  /**
   * Taken from chartMetadata alone, so two items with the same metadata share an id even if their
   * other fields differ.
   */
  override val id: String
    get() = chartMetadata.relevantIdPerApiType

  /**
   * True both for the load-error resource set when building fails and for a backend error id.
   */
  fun hasBeError(): Boolean = beError != null
}
