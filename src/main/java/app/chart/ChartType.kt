package app.chart

/**
 * The kinds of chart a report or a card is drawn as.
 */
enum class ChartType {
    Bar,
    Pie,
    Line,
    Donut,
}
