package com.zennetec.sdk.analytics

/**
 * Opt levels stored per instance and user
 * @param value - enum value
 * @param type - enum value as string
 */
enum class OptLevel constructor(val value: Int, val type: String) {
    /**
     * Represents not selected value
     */
    NO_OPT(0, "NoOpt"),

    /**
     * The numeric values are stored in preferences and used as ordinal indexes, so their order
     * must not change.
     */
    FULL(1, "Full"),

    DISABLED(2, "Disabled"),

    BASIC(3, "Basic"),

    ESSENTIAL_TRACKING(4, "EssentialTracking")
}
