package app.chart2

/**
 * Which empty state the chart header area shows ([UiChartHeaderModel.emptyStateType]). No kind is
 * named by any screen yet, so no constant is declared.
 */
enum class EmptyStateType
