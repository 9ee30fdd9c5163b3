/*
 * Checks that DistanceUnitResolver picks feet for US and Liberian locales and meters elsewhere,
 * and how it turns the distance into a whole number.
 */
package app.custommap

import app.res.ResourceIds2
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DistanceUnitResolverTest {
    @Test
    fun imperialCountriesGetRoundedFeetOthersTruncatedMeters() {
        DistanceUnitResolver(10.0, Locale.US).let {
            assertEquals(ResourceIds2.distanceUnitFeet, it.getDistanceUnitResId())
            // 10 meters is about 32.8 feet, which is rounded to 33.
            assertEquals(33, it.getDistanceValue())
        }
        assertEquals(ResourceIds2.distanceUnitFeet, DistanceUnitResolver(1.0, Locale("en", "LR")).getDistanceUnitResId())
        DistanceUnitResolver(2.9, Locale.GERMANY).let {
            assertEquals(ResourceIds2.distanceUnitMeters, it.getDistanceUnitResId())
            // 2.9 meters is cut to 2, not rounded to 3.
            assertEquals(2, it.getDistanceValue())
        }
        // With no distance there is no value, rather than zero.
        assertNull(DistanceUnitResolver(null, Locale.US).getDistanceValue())
    }
}
