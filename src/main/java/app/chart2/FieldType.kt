package app.chart2

/**
 * An enum class to specify if the provided data is a duration, timestamp or numeric.
 */
enum class FieldType(val asString: String) {
    Duration("glide_duration"),
    TIMESTAMP("timestamp"),
    /**
     * Numeric carries an empty string, so any other non-empty value is neither duration nor
     * timestamp.
     */
    Numeric("")
}
