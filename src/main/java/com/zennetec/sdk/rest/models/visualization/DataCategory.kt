package com.zennetec.sdk.rest.models.visualization

/**
 * Each category carries the lowercase string form used for it, such as "trend" for TREND.
 */
enum class DataCategory(
    /** The data category in [String] format. */
    val asString: String
) {
    TREND("trend"),
    GROUP("group"),
    SIMPLE("simple")
}
