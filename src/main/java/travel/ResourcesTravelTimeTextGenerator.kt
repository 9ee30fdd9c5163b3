package travel

import android.content.res.Resources
import res.Plurals
import res.Strings

/**
 * Implementation of the [TravelTimeTextGenerator] interface using Android [Resources].
 */
class ResourcesTravelTimeTextGenerator(
    private val resources: Resources,
) : TravelTimeTextGenerator {

    /**
     * Generates a quantity text for the given resource ID and quantity.
     *
     * @param resId The resource ID of the string to be formatted.
     * @param quantity The quantity to be used for pluralization.
     * @return The formatted string.
     */
    private fun getQuantityText(resId: Int, quantity: Long): String {
        // The quantity is passed twice: once to choose the plural form and once as the format
        // argument. toInt truncates values outside Int range.
        return resources.getQuantityString(resId, quantity.toInt(), quantity.toInt())
    }

    /**
     * Generates a text representation for the given travel time.
     *
     * @param travelTimeText The travel time information.
     * @return The generated text.
     */
    override fun generate(travelTimeText: TravelTimeText): String {
        // The when is exhaustive over the sealed class, so a new variant will not compile until it
        // is handled here.
        return when (travelTimeText) {
            is TravelTimeText.Hours -> getQuantityText(Plurals.travel_time_hours, travelTimeText.timeInMinutes)
            is TravelTimeText.Minutes -> getQuantityText(Plurals.travel_time_minutes, travelTimeText.timeInMinutes)
            // JustNow has no quantity, so a plain string is used.
            TravelTimeText.JustNow -> resources.getString(Strings.travel_time_just_now)
        }
    }
}
