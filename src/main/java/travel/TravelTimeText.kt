package travel

/**
 * Represents the text to be generated for the travel time.
 *
 * @property Hours Represents the time in hours
 * @property Minutes Represents the time in minutes
 * @property JustNow Represents the time as just now
 */
sealed class TravelTimeText {
    data class Hours(val timeInMinutes: Long) : TravelTimeText()
    data class Minutes(val timeInMinutes: Long) : TravelTimeText()
    /**
     * Carries no value, so a single shared instance serves every use.
     */
    object JustNow : TravelTimeText()
}
