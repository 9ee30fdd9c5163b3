/*
 * Checks ZonedDateTypeAdapter registered on Gson. Date strings with "Z" or a numeric offset read
 * into ZonedDate epoch millis, strings without a zone read as null, and writing under a UTC
 * default gives a "Z" string.
 */
package com.zennetec.sdk.rest.serializers

import com.google.gson.GsonBuilder
import com.zennetec.sdk.rest.responces.ZonedDate
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ZonedDateTypeAdapterTest {
    /**
     * Gives the adapter a field to fill, the way ZonedDate appears inside real response models.
     */
    private class Holder(val at: ZonedDate?)

    private val savedZone = TimeZone.getDefault()

    @After fun restore() = TimeZone.setDefault(savedZone)

    @Test
    fun readsZonedServerDatesAndDropsUnzonedOnes() {
        /**
         * Pinned so the written form below is in UTC; the saved zone is restored after the test.
         */
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val gson = GsonBuilder().registerTypeAdapter(ZonedDate::class.java, ZonedDateTypeAdapter()).create()
        assertEquals(1_577_934_245_000L, gson.fromJson("""{"at":"2020-01-02T03:04:05Z"}""", Holder::class.java).at!!.time)
        /**
         * +0100 is one hour ahead of UTC, so this instant is 3_600_000 ms earlier than the "Z"
         * one: 1_577_934_245_000 − 3_600_000 = 1_577_930_645_000.
         */
        assertEquals(1_577_930_645_000L, gson.fromJson("""{"at":"2020-01-02T03:04:05+0100"}""", Holder::class.java).at!!.time)
        /**
         * A string without a zone is read as null rather than throwing.
         */
        assertNull(gson.fromJson("""{"at":"2020-01-02T03:04:05"}""", Holder::class.java).at)
        assertEquals("""{"at":"2020-01-02T03:04:05Z"}""", gson.toJson(Holder(ZonedDate(1_577_934_245_000L))))
    }
}
