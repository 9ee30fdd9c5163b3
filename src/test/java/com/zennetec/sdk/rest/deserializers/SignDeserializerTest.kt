package com.zennetec.sdk.rest.deserializers

import com.google.gson.GsonBuilder
import com.zennetec.sdk.rest.models.general.signature.Credentials
import com.zennetec.sdk.rest.models.general.signature.Sign
import com.zennetec.sdk.rest.models.general.signature.SignType
import com.zennetec.sdk.rest.models.general.signature.Signature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SignDeserializerTest {
    private class Holder(val sign: Sign?)

    private val gson = GsonBuilder().registerTypeAdapter(Sign::class.java, SignDeserializer()).create()

    private fun read(sign: String) = gson.fromJson("""{"sign":$sign}""", Holder::class.java).sign

    @Test
    fun readsTheClassThatTheTypeNames() {
        val signature = read("""{"Type":"Signature","SignatureFieldId":"f1","Title":"Sign here"}""")
        assertEquals(Signature(SignType.SIGNATURE, "f1", null, "Sign here", null), signature)

        val credentials = read("""{"Type":"Credentials","Message":"Enter your password"}""")
        assertEquals(Credentials(SignType.CREDENTIALS, null, "Enter your password"), credentials)
    }

    @Test
    fun anyOtherTypeReadsAsCredentialsAndANonObjectAsNothing() {
        assertTrue(read("""{"Title":"Confirm"}""") is Credentials)
        assertEquals(Credentials(SignType.TEXT), read("""{"Type":"Text"}"""))
        assertNull(read("\"Signature\""))
    }
}
