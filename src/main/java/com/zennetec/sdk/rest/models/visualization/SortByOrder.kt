package com.zennetec.sdk.rest.models.visualization

/**
 * The direction the categories of a visualization are sorted in, with the server's name for each.
 */
enum class SortByOrder(
    /** The sort order in [String] format. */
    val asString: String
) {
    Asc("asc"),
    Desc("desc");

    companion object {
        /** The order whose server name is [value], ignoring case; null for an unknown name. */
        @JvmStatic
        fun fromString(value: String?): SortByOrder? = values().firstOrNull { it.asString.equals(value, ignoreCase = true) }
    }
}
