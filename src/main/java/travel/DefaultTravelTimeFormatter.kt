/*
 * Truncates a duration to whole seconds, derives whole minutes and hours, and passes the matching
 * TravelTimeText case to the injected generator.
 */
package travel

import java.util.concurrent.TimeUnit

/**
 * Default implementation of [TravelTimeFormatter].
 */
class DefaultTravelTimeFormatter(private val travelTimeTextGenerator: TravelTimeTextGenerator) : TravelTimeFormatter {
    override fun format(seconds: Double): String {
        val timeInMinutes = seconds.toLong().let { TimeUnit.SECONDS.toMinutes(it) }
        val timeInHours = seconds.toLong().let { TimeUnit.SECONDS.toHours(it) }
        // For 5400.7 seconds: 5400 gives 90 minutes and 1 hour, so Hours wins. For 59 seconds, 0
        // minutes gives JustNow.
        return when {
            timeInMinutes.toInt() < 1 -> travelTimeTextGenerator.generate(TravelTimeText.JustNow)
            timeInHours.toInt() < 1 -> travelTimeTextGenerator.generate(TravelTimeText.Minutes(timeInMinutes))
            else -> travelTimeTextGenerator.generate(TravelTimeText.Hours(timeInHours))
        }
    }
}
