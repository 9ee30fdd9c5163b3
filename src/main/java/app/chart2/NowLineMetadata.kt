/*
 * Extends the shared chart metadata with a map from x positions to time labels, and folds that map
 * into equality, hashing and text form on top of the base fields.
 */
package app.chart2

import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.visualization.Format
import com.zennetec.sdk.rest.models.visualization.VisualizationType

open class NowLineMetadata(
  val xValueMapToTime: Map<Float, String>,
  xValues: List<String>?,
  label: String?,
  format: Format?,
  yAxisTitle: String?,
  xAxisTitle: String?,
  categories: List<ChartCategory>,
  fieldType: FieldType?,
  chartTitle: String,
  visualizationType: VisualizationType,
) : NowMetadata(
  xValues = xValues,
  label = label,
  format = format,
  yAxisTitle = yAxisTitle,
  xAxisTitle = xAxisTitle,
  fieldType = fieldType,
  categories = categories,
  chartTitle = chartTitle,
  visualizationType = visualizationType,
) {
  /**
   * Requires the same runtime class, so this never equals a plain NowMetadata with the same base
   * fields; the base fields are checked first, then the time map.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    if (!super.equals(other)) return false

    other as NowLineMetadata

    if (xValueMapToTime != other.xValueMapToTime) return false

    return true
  }

  override fun hashCode(): Int {
    // Starts from the base hash and mixes in the time map with the 31 multiplier, so objects that
    // are equal also hash equally.
    var result = super.hashCode()
    result = 31 * result + xValueMapToTime.hashCode()
    return result
  }

  override fun toString(): String {
    return "NowLineMetadata(xValueMapToTime=$xValueMapToTime), subclass of ${super.toString()}"
  }
}
