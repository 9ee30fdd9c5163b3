package travel

/**
 * Generates a string for a travel time.
 */
interface TravelTimeTextGenerator {
    /**
     * Returns the display text for one travel time variant.
     */
    fun generate(travelTimeText: TravelTimeText): String
}
