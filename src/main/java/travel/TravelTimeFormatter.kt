package travel

/**
 * Interface to format seconds into a string representation.
 */
interface TravelTimeFormatter {
    /**
     * Format seconds into a string representation.
     *
     * @param seconds seconds to format
     * @return formatted string
     */
    fun format(seconds: Double): String
}
