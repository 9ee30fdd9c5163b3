/*
 * Reads a ParameterDataValueMap through Gson with ParameterDataValueMapDeserializer, built with a
 * ParameterDataIntegerParser. It checks that each value's JSON shape picks its Kotlin type:
 * selection objects, lists of them, signature objects, whole and fractional numbers, and strings.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDataValueMap
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.general.signature.SignInputForm
import org.junit.Assert.assertEquals
import org.junit.Test
import parsers.ParameterDataIntegerParser

/** A parameter screen's values read as the app's Gson reads them (di5 AppModule registers it). */
class ParameterDataValueMapDeserializerTest {
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(ParameterDataValueMap::class.java, ParameterDataValueMapDeserializer(ParameterDataIntegerParser()))
        .create()

    @Test
    fun eachValueIsReadIntoItsOwnType() {
        val map = gson.fromJson(
            """{"caller":{"Value":"u1","DisplayValue":"Beth"},
                "watchers":[{"Value":"u2","DisplayValue":"Ann"}],
                "sign":{"SignatureValue":"Beth A","SignatureType":null},
                "count":3, "ratio":2.5, "note":"hi"}""",
            ParameterDataValueMap::class.java
        )
        assertEquals(ReferenceListSelection("u1", "Beth"), map["caller"])
        assertEquals(listOf(ReferenceListSelection("u2", "Ann")), map["watchers"])
        assertEquals(SignInputForm("Beth A", null), map["sign"])
        // a whole number stays an Int; other numbers get the plain map's Double
        assertEquals(3, map["count"])
        assertEquals(2.5, map["ratio"])
        assertEquals("hi", map["note"])
    }

    @Test
    fun anObjectWithAValueIsAReferenceSelectionEvenWithSignatureFields() {
        val map = gson.fromJson(
            """{"x":{"Value":"v","SignatureValue":"s","SignatureType":null}}""",
            ParameterDataValueMap::class.java
        )
        // "Value" wins over the signature keys, and a missing DisplayValue becomes null in the
        // selection.
        assertEquals(ReferenceListSelection("v", null), map["x"])
    }
}
