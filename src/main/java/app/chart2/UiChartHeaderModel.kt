package app.chart2

/**
 * Layout settings for the chart header area.
 */
data class UiChartHeaderModel(
    val cardsHeight: Int,
    val emptyStateType: ChartText,
    val showXAxisLabel: Boolean,
)
