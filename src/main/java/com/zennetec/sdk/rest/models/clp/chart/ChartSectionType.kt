package com.zennetec.sdk.rest.models.clp.chart

/**
 * The kind of a chart section of a landing page, which decides the adapter and the views of its
 * items: report charts or single scores of a chart section, charts or single scores of a data
 * visualization section.
 */
enum class ChartSectionType {
    Report,
    SingleScore,
    DataVisualizationChart,
    DataVisualizationSingleScore
}
