/*
 * Holds the metadata shared by charts: axis values and titles, label, format, field type,
 * categories, chart title and visualization type. It is an open class rather than a data class,
 * with hand-written value equality, so that subclasses such as NowLineMetadata can add fields and
 * extend equality.
 */
package app.chart2

import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.visualization.Format
import com.zennetec.sdk.rest.models.visualization.VisualizationType

open class NowMetadata(
  val xValues: List<String>?,
  val label: String?,
  val format: Format?,
  val yAxisTitle: String?,
  val xAxisTitle: String?,
  val fieldType: FieldType?,
  val categories: List<ChartCategory>,
  val chartTitle: String,
  val visualizationType: VisualizationType,
) {
  /**
   * Comparing javaClass makes equality exact-class: a subclass instance is never equal to a base
   * instance. Subclasses call this first and then compare their own fields. Every constructor
   * field is compared, and nullable fields match when both are null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as NowMetadata

    if (xValues != other.xValues) return false
    if (label != other.label) return false
    if (format != other.format) return false
    if (yAxisTitle != other.yAxisTitle) return false
    if (xAxisTitle != other.xAxisTitle) return false
    if (fieldType != other.fieldType) return false
    if (categories != other.categories) return false
    if (chartTitle != other.chartTitle) return false
    if (visualizationType != other.visualizationType) return false

    return true
  }

  override fun hashCode(): Int {
    // Each nullable field contributes 0 when null; each step multiplies by 31 before adding the
    // next field, over the same fields equals compares. For example, with every field null except
    // categories, chartTitle and visualizationType, the first five steps leave the result at 0.
    var result = xValues?.hashCode() ?: 0
    result = 31 * result + (label?.hashCode() ?: 0)
    result = 31 * result + (format?.hashCode() ?: 0)
    result = 31 * result + (yAxisTitle?.hashCode() ?: 0)
    result = 31 * result + (xAxisTitle?.hashCode() ?: 0)
    result = 31 * result + (fieldType?.hashCode() ?: 0)
    result = 31 * result + categories.hashCode()
    result = 31 * result + chartTitle.hashCode()
    result = 31 * result + visualizationType.hashCode()
    return result
  }

  override fun toString(): String {
    // Only chartTitle is wrapped in single quotes; the other values are printed bare, so null
    // shows as the text null.
    return "NowMetadata(" +
      "xValues=$xValues, " +
      "label=$label, " +
      "format=$format, " +
      "yAxisTitle=$yAxisTitle, " +
      "xAxisTitle=$xAxisTitle, " +
      "fieldType=$fieldType, " +
      "categories=$categories, " +
      "chartTitle='$chartTitle', " +
      "visualizationType=$visualizationType" +
      ")"
  }
}
