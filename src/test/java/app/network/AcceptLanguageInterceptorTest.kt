/*
 * Checks the Accept-Language header that AcceptLanguageInterceptor adds to OkHttp requests from
 * the default LocaleList. Each test sets that list, and restore() puts the saved one back because
 * the default is process-wide.
 */
package app.network

import android.os.LocaleList
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AcceptLanguageInterceptorTest {
    private val saved = LocaleList.getDefault()

    @After fun restore() = LocaleList.setDefault(saved)

    /**
     * Sends one request through the interceptor and then through a stub interceptor that records
     * the request it gets and answers 200 without touching the network. The recorded header is
     * returned.
     */
    private fun sentHeader(): String? {
        var seen: Request? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(AcceptLanguageInterceptor())
            .addInterceptor(Interceptor { chain ->
                seen = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(200).message("OK").body("".toResponseBody()).build()
            })
            .build()
        client.newCall(Request.Builder().url("https://example.test/api").build()).execute().close()
        return seen?.header("Accept-Language")
    }

    @Test
    fun listsTheDeviceLocalesWithFallingQuality() {
        LocaleList.setDefault(LocaleList(Locale.FRANCE, Locale.US, Locale.GERMANY))
        // The first locale has no q value; here the second gets 0.9 and the third gets 0.8.
        assertEquals("fr-FR,en-US;q=0.9,de-DE;q=0.8", sentHeader())
        LocaleList.setDefault(LocaleList(Locale.JAPAN))
        assertEquals("ja-JP", sentHeader())
    }
}
