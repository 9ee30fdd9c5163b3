/*
 * Checks that UrlValidator accepts absolute web URLs, host names without a scheme and paths
 * starting with a slash, and that it rejects other schemes.
 */
package app.links

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UrlValidatorTest {
    @Test
    fun acceptsNetworkWebAndRelativeUrlsOnly() {
        val validator = UrlValidator()
        assertTrue(validator.isValidUrl("https://example.test/a?b=c"))
        assertTrue(validator.isValidUrl("www.example.com"))
        assertTrue(validator.isValidUrl("/nav_to.do?uri=incident.do"))
        // Script and phone schemes are both refused.
        assertFalse(validator.isValidUrl("javascript:alert(1)"))
        assertFalse(validator.isValidUrl("tel:+15551234"))
    }
}
