/*
 * Checks that DeepLinkParamsParser reads the params query parameter of a link as Base64-encoded
 * JSON and maps it with Gson onto DeepLinkParams, and that it returns null in each failure case
 * shown.
 */
package app.deeplink

import android.net.Uri
import android.util.Base64
import com.google.gson.Gson
import com.zennetec.mobilesky.deeplink.DeepLinkParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkParamsParserTest {

    private val parser = DeepLinkParamsParser(Gson())

    private fun linkWith(params: String): Uri =
        Uri.Builder().scheme("https").authority("links.example.com").path("deeplink")
            .appendQueryParameter("params", params).build()

    /**
     * NO_WRAP keeps the encoding on one line, so no line breaks end up inside the query value.
     */
    private fun encoded(json: String): String =
        Base64.encodeToString(json.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    @Test
    fun theBase64JsonOfTheParamsQueryIsReadIntoTheLinksParams() {
        val params = parser.parseParams(
            linkWith(encoded("""{"action":"UNIVERSAL_LINK","url":"https://acme.example.com/x","instanceId":"a1b2","forceLocalLogin":true}"""))
        )!!

        assertEquals(DeepLinkParams.Action.UNIVERSAL_LINK, params.action)
        assertEquals("https://acme.example.com/x", params.url)
        assertEquals("a1b2", params.instanceId)
        assertEquals(true, params.forceLocalLogin)
    }

    @Test
    fun aLinkWithoutParamsOrWithUnreadableParamsGivesNull() {
        assertNull(parser.parseParams(null))
        assertNull(parser.parseParams(Uri.parse("https://links.example.com/deeplink")))
        assertNull(parser.parseParams(linkWith("%%%not-base64%%%")))
        // This value decodes as Base64 but holds a JSON array, so the null here comes from mapping
        // it to an object, not from the decoding.
        assertNull(parser.parseParams(linkWith(encoded("[1, 2, 3]"))))
    }
}
