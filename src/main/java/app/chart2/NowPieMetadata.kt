/*
 * Extends the shared chart metadata with three pie-only flags: show the total, draw the center
 * hole, and show the metric label. Every other argument passes unchanged to NowMetadata. Equality,
 * hashing and toString each combine the parent's result with these three flags.
 */
package app.chart2

import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.visualization.Format
import com.zennetec.sdk.rest.models.visualization.VisualizationType

class NowPieMetadata(
  val showTotalValue: Boolean,
  val isDrawHoleEnabled: Boolean,
  val showMetricLabel: Boolean,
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
  xValues,
  label,
  format,
  yAxisTitle,
  xAxisTitle,
  fieldType,
  categories,
  chartTitle,
  visualizationType
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    // The exact class check means a plain NowMetadata never equals a NowPieMetadata. This keeps
    // equals symmetric across the two types.
    if (javaClass != other?.javaClass) return false

    // The parent fields must match before the pie flags are compared.
    if (!super.equals(other)) return false

    other as NowPieMetadata

    if (showTotalValue != other.showTotalValue) return false
    if (isDrawHoleEnabled != other.isDrawHoleEnabled) return false
    if (showMetricLabel != other.showMetricLabel) return false

    return true
  }

  override fun hashCode(): Int {
    // The hash starts from the parent hash and folds in each flag with a multiplier of 31. It uses
    // the same fields as equals, so equal objects hash alike.
    var result = super.hashCode()
    result = 31 * result + showTotalValue.hashCode()
    result = 31 * result + isDrawHoleEnabled.hashCode()
    result = 31 * result + showMetricLabel.hashCode()
    return result
  }
  override fun toString(): String =
    "NowPieMetadata(showTotalValue=$showTotalValue, isDrawHoleEnabled=$isDrawHoleEnabled, showMetricLabel=$showMetricLabel), subclass of ${super.toString()}"
}
