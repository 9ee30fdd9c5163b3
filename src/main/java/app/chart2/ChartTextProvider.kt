/*
 * Contract exposing five non-null text values for a chart.
 */
package app.chart2

interface ChartTextProvider {
  val title: String
  val subtitle: String
  val footer: String
  val label: String
  val value: String
}
