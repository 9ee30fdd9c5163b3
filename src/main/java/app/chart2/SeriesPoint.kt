/*
 * Locates one chart point by series, category and value indices.
 */
package app.chart2

class SeriesPoint(
    val seriesIndex: Int,
    val category: ChartElement?,
    val categoryIndex: Int,
    val valueIndex: Int,
)
