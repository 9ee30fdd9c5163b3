/*
 * Checks how the output of HeaderValueEncoder depends on whether apiVersion is set and which
 * version it is.
 */
package app.network

import com.zennetec.sdk.ApiVersion
import org.junit.Assert.assertEquals
import org.junit.Test

class HeaderValueEncoderTest {

    @Test
    fun withoutAVersionOnlyAsciiValuesPassWithTheirSeparatorsReplaced() {
        val encoder = HeaderValueEncoder()
        // The comma and the semicolon each become a hyphen, while the equals sign stays.
        assertEquals("en-US-q=0.9", encoder.encode("en,US;q=0.9"))
        assertEquals("", encoder.encode("Zoë"))
    }

    @Test
    fun aVersionWithUnicodeHeadersEscapesEveryCharacter() {
        val encoder = HeaderValueEncoder().apply { apiVersion = ApiVersion.getDefault() }
        assertEquals("\\u005a\\u00eb", encoder.encode("Zë"))
        encoder.apiVersion = ApiVersion.LEGACY
        assertEquals("", encoder.encode("Zë"))
    }
}
