/*
 * Writes Parcelable models into a Parcel and reads them back through their CREATOR. It runs under
 * Robolectric so a working Parcel is available. Each case must come back equal to the original.
 */
package com.zennetec.sdk.rest.models

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.general.Mention
import com.zennetec.sdk.rest.models.visualization.ColorDetails
import com.zennetec.sdk.rest.models.visualization.ColorRanges
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelRoundTripTest {
    /**
     * Writing leaves the position at the end, so it is reset to 0 before reading. The parcel is
     * recycled in finally even if reading throws.
     */
    private fun <T> roundTrip(value: Parcelable, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun mentionKeepsAnUnknownVisibilityApartFromAHiddenRecord() {
        // The two differ only in recordIsVisible, and both must come back equal, so the parcel
        // form must keep the unknown value apart from false.
        val unknown = Mention("1", "AB", "Abel Baker", null, null, "ab@example.com")
        val hidden = unknown.copy(recordIsVisible = false)
        assertEquals(unknown, roundTrip(unknown, Mention.CREATOR))
        assertEquals(hidden, roundTrip(hidden, Mention.CREATOR))
    }

    @Test
    fun colorRangeKeepsAMissingBoundAndTheFieldsAfterIt() {
        // rangeMin is null and comes first, so the fields after it only read back correctly if the
        // null is written in a form the reader can step over.
        val range = ColorRanges(rangeMin = null, rangeMax = 7.5f, hexColor = "#FF0000", themeableColor = ColorDetails("c1", "#FFFFFF"))
        assertEquals(range, roundTrip(range, ColorRanges.CREATOR))
    }
}
