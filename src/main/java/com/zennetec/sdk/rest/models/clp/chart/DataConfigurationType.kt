package com.zennetec.sdk.rest.models.clp.chart

/**
 * The kinds of data a chart's data configuration asks for; [value] is what goes in its "type".
 */
enum class DataConfigurationType(val value: String) {
    /** The values of a score over time. */
    Time("time"),
}
