package app.chart2

/**
 * The card a chart row is shown in; [value] is the row's view type in VisualizationAdapter2, where
 * any value without a card of its own gets the plain header card.
 */
enum class HeaderType(val value: Int) {
    NUMERIC_HEADER(0),
    DURATION_HEADER(1),
    LONG_HEADER_WITH_SUBTITLE(2),
    PA(3),
}
