package app.custommap

import android.content.res.Resources
import app.res.ResourceIds2
import logging.Logger
import java.util.Locale
import kotlin.math.round

/**
 * Determines the distance unit to be used based on the country and converts the distance to it
 * @param mpiValue The distance in meters
 * @param locale The locale of the device
 */
class DistanceUnitResolver(mpiValue: Double?, locale: Locale) {
    /**
     * Supported countries for Imperial units
     */
    private val supportedCountries = listOf("US", "LR", "MM")

    /**
     * Distance unit string resource ID to show on screen
     */
    private val distanceUnitResId: Int

    /**
     * Distance unit in Integer to show on screen
     */
    private val distanceValue: Int?

    init {
        // Falls back to the system locale only when the given locale has no country.
        var countryOfUser = locale.country

        if (countryOfUser.isEmpty()){
            try {
                countryOfUser = Resources.getSystem().configuration.locales[0].country
            } catch (e: Exception){
                // Any failure reading the system locale leaves the country empty, which selects
                // meters.
                Logger.e(e)
                countryOfUser = ""
            }
        }

        // Only the listed country codes get feet; every other country, including an empty one,
        // gets meters.
        if (supportedCountries.any { it == countryOfUser} ) {
            distanceUnitResId = ResourceIds2.distanceUnitFeet
            distanceValue = mpiValue.convertMetersToFeet()
        } else {
            distanceUnitResId = ResourceIds2.distanceUnitMeters
            // Meters are truncated toward zero, whereas feet are rounded, so 2.9 m shows as 2.
            distanceValue = mpiValue?.toInt()
        }
    }

    /**
     * Distance unit in Integer to show on screen
     */
    fun getDistanceValue(): Int? {
        return distanceValue
    }

    /**
     * Distance unit string resource ID to show on screen
     */
    fun getDistanceUnitResId(): Int {
        return distanceUnitResId
    }

    /**
     * @return The distance value in feet
     */
    private fun Double?.convertMetersToFeet(): Int? {
        // For example 10 m times 3.28084 gives 32.8084, rounded to 33 ft; null input stays null.
        return this?.times(3.28084)?.let { round(it).toInt() }
    }
}
