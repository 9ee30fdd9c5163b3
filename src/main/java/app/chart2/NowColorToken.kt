/*
 * Maps design color tokens to their theme variable keys, each keyString following the pattern
 * --now-color_group--variant. Lookups that match by key need the exact string, including both
 * double hyphens.
 */
package app.chart2

/**
 * Enumeration of NOW design tokens mapped to theme variable names.
 */
enum class NowColorToken(
    val keyString: String,
) {
    /**
     * Text, background, divider and border tokens; DIVIDER and BORDER map to the primary variant
     * of their group.
     */
    NOW_COLOR_TEXT_PRIMARY("--now-color_text--primary"),
    NOW_COLOR_TEXT_SECONDARY("--now-color_text--secondary"),
    NOW_COLOR_TEXT_TERTIARY("--now-color_text--tertiary"),
    /**
     * Background tokens come in primary, secondary and tertiary, each with an actionable variant.
     */
    NOW_COLOR_BACKGROUND_PRIMARY("--now-color_background--primary"),
    NOW_COLOR_BACKGROUND_PRIMARY_ACTIONABLE("--now-color_background--primary-actionable"),
    NOW_COLOR_BACKGROUND_SECONDARY("--now-color_background--secondary"),
    NOW_COLOR_BACKGROUND_SECONDARY_ACTIONABLE("--now-color_background--secondary-actionable"),
    NOW_COLOR_BACKGROUND_TERTIARY("--now-color_background--tertiary"),
    NOW_COLOR_BACKGROUND_TERTIARY_ACTIONABLE("--now-color_background--tertiary-actionable"),
    NOW_COLOR_DIVIDER("--now-color_divider--primary"),
    NOW_COLOR_BORDER("--now-color_border--primary"),

    /**
     * Each alert severity defines steps 0, 2, 3 and 4 in this order; none of them has a step 1.
     */
    NOW_COLOR_ALERT_CRITICAL_ZERO("--now-color_alert--critical-0"),
    NOW_COLOR_ALERT_CRITICAL_TWO("--now-color_alert--critical-2"),
    NOW_COLOR_ALERT_CRITICAL_THREE("--now-color_alert--critical-3"),
    NOW_COLOR_ALERT_CRITICAL_FOUR("--now-color_alert--critical-4"),

    NOW_COLOR_ALERT_HIGH_ZERO("--now-color_alert--high-0"),
    NOW_COLOR_ALERT_HIGH_TWO("--now-color_alert--high-2"),
    NOW_COLOR_ALERT_HIGH_THREE("--now-color_alert--high-3"),
    NOW_COLOR_ALERT_HIGH_FOUR("--now-color_alert--high-4"),

    NOW_COLOR_ALERT_WARNING_ZERO("--now-color_alert--warning-0"),
    NOW_COLOR_ALERT_WARNING_TWO("--now-color_alert--warning-2"),
    NOW_COLOR_ALERT_WARNING_THREE("--now-color_alert--warning-3"),
    NOW_COLOR_ALERT_WARNING_FOUR("--now-color_alert--warning-4"),

    NOW_COLOR_ALERT_MODERATE_ZERO("--now-color_alert--moderate-0"),
    NOW_COLOR_ALERT_MODERATE_TWO("--now-color_alert--moderate-2"),
    NOW_COLOR_ALERT_MODERATE_THREE("--now-color_alert--moderate-3"),
    NOW_COLOR_ALERT_MODERATE_FOUR("--now-color_alert--moderate-4"),

    NOW_COLOR_ALERT_INFO_ZERO("--now-color_alert--info-0"),
    NOW_COLOR_ALERT_INFO_TWO("--now-color_alert--info-2"),
    NOW_COLOR_ALERT_INFO_THREE("--now-color_alert--info-3"),
    NOW_COLOR_ALERT_INFO_FOUR("--now-color_alert--info-4"),

    NOW_COLOR_ALERT_POSITIVE_ZERO("--now-color_alert--positive-0"),
    NOW_COLOR_ALERT_POSITIVE_TWO("--now-color_alert--positive-2"),
    NOW_COLOR_ALERT_POSITIVE_THREE("--now-color_alert--positive-3"),
    NOW_COLOR_ALERT_POSITIVE_FOUR("--now-color_alert--positive-4"),

    NOW_COLOR_ALERT_LOW_ZERO("--now-color_alert--low-0"),
    NOW_COLOR_ALERT_LOW_TWO("--now-color_alert--low-2"),
    NOW_COLOR_ALERT_LOW_THREE("--now-color_alert--low-3"),
    NOW_COLOR_ALERT_LOW_FOUR("--now-color_alert--low-4"),

    /**
     * Presence tokens sit under the alert group in their keys rather than in a group of their own.
     */
    NOW_COLOR_PRESENCE_AVAILABLE("--now-color_alert--available"),
    NOW_COLOR_PRESENCE_OFFLINE("--now-color_alert--offline");
}
