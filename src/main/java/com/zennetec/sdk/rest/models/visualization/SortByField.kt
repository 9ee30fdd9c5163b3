package com.zennetec.sdk.rest.models.visualization

/**
 * The field the categories of a visualization are sorted by, with the server's name for each.
 */
enum class SortByField(
    /** The sort field in [String] format. */
    val asString: String
) {
    NAME("name"),
    VALUE("value"),
    CHOICE("choice"),
    REPORT_RANGE("report_range");

    companion object {
        /** The field whose server name is [value], ignoring case; null for an unknown name. */
        @JvmStatic
        fun fromString(value: String?): SortByField? = values().firstOrNull { it.asString.equals(value, ignoreCase = true) }
    }
}
