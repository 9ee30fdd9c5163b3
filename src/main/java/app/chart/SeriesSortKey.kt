/*
 * Two keys for ordering chart series: by name or by index.
 */
package app.chart

enum class SeriesSortKey() {
    SeriesName,
    Index,
}
