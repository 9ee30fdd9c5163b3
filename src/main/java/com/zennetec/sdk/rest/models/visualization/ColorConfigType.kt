package com.zennetec.sdk.rest.models.visualization

import h9.c

/** A type that represents the kind of color configuration of a visualization. */
enum class ColorConfigType {
    @c("palette") PALETTE,
    @c("singleColor") SINGLE_COLOR,
    @c("chartColor") CHART_COLOR,
    @c("colorRange") COLOR_RANGE,
    @c("default") DEFAULT,
    @c("colorsPerMetric") COLORS_PER_METRIC,
    /**
     * UNKNOWN has no serialized name, so it only appears when code sets it directly.
     */
    UNKNOWN
}
