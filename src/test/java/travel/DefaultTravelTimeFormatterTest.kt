/*
 * Checks which TravelTimeText the formatter picks for a number of seconds. Under 60, even
 * negative, gives JustNow, then whole minutes, then whole hours rounded down (7199 s is 1 hour).
 */
package travel

import org.junit.Assert.assertEquals
import org.junit.Test

class DefaultTravelTimeFormatterTest {
    @Test
    fun picksJustNowMinutesOrHoursByWholeTime() {
        val formatter = DefaultTravelTimeFormatter(object : TravelTimeTextGenerator {
            // Echoes the text's toString, so results compare as strings.
            override fun generate(travelTimeText: TravelTimeText) = travelTimeText.toString()
        })
        assertEquals(TravelTimeText.JustNow.toString(), formatter.format(59.9))
        assertEquals(TravelTimeText.JustNow.toString(), formatter.format(-300.0))
        assertEquals(TravelTimeText.Minutes(59).toString(), formatter.format(3599.0))
        assertEquals(TravelTimeText.Hours(1).toString(), formatter.format(3600.0))
        assertEquals(TravelTimeText.Hours(1).toString(), formatter.format(7199.0))
        assertEquals(TravelTimeText.Hours(2).toString(), formatter.format(7200.0))
    }
}
