/*
 * Reads FiltersModel through Gson with FiltersModelDeserializer registered, and checks that the
 * "DisplayType" string selects the concrete filter class.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zennetec.sdk.rest.models.application.report.documents.filters.DisplayType
import com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel
import com.zennetec.sdk.rest.models.application.report.documents.filters.SliderFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** A document's filters read as the app's Gson reads them (see GsonProvider). */
class FiltersModelDeserializerTest {
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(FiltersModel::class.java, FiltersModelDeserializer())
        .create()

    @Test
    fun knownDisplayTypeIsReadAsItsFilterClass() {
        val filter = gson.fromJson(
            """{"DisplayType":"slider","RangeOperators":{"From":{"Min":"1"},"To":{"Max":"9"},"SliderStepSize":0.5}}""",
            FiltersModel::class.java
        )
        assertTrue(filter is SliderFilter)
        val range = (filter as SliderFilter).range!!
        assertEquals("1", range.from.min)
        assertEquals("9", range.to.max)
        // A delta of 0f demands the exact float 0.5.
        assertEquals(0.5f, range.sliderStepSize!!, 0f)
    }

    @Test
    fun missingDisplayTypeStaysThePlainModelMarkedUnknown() {
        // Without a DisplayType the result is exactly FiltersModel, not a subclass, which is why
        // the class is compared with assertSame.
        val filter = gson.fromJson("""{"DataType":null}""", FiltersModel::class.java)
        assertSame(FiltersModel::class.java, filter.javaClass)
        // The missing display type is reported as DisplayType.UNKNOWN rather than null.
        assertEquals(DisplayType.UNKNOWN, filter.displayType)
    }
}
