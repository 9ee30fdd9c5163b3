/*
 * Adds an Accept-Language header to each outgoing request. The header is built from the device's
 * adjusted default locale list, with null entries skipped and the order kept; the first tag gets
 * no quality value.
 */
package app.network

import androidx.core.os.LocaleListCompat
import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject
import java.util.Locale

class AcceptLanguageInterceptor @Inject constructor() : Interceptor
{
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request().newBuilder()
                .header("Accept-Language", buildAcceptLanguage())
                .build()
        )
    }

    private fun buildAcceptLanguage(): String {
        // Each following locale gets a quality value 0.1 lower than the previous one
        var quality = 1.0f
        // With locales en-US, de-DE and fr-FR the result is "en-US,de-DE;q=0.9,fr-FR;q=0.8".
        // reduce throws on an empty list, so at least one locale is needed.
        return getLocales().map {
            it.toLanguageTag()
        }
            .reduce { acc, entry ->
                quality -= 0.1f
                "$acc,$entry;q=${String.format(Locale.US, "%.1f", quality)}"
            }
    }

    private fun getLocales(): List<Locale> = LocaleListCompat.getAdjustedDefault().let { list ->
        mutableListOf<Locale>().also { localeList ->
            for (index in 0 until list.size()) {
                list[index]?.let { locale ->
                    localeList.add(locale)
                }
            }
        }
    }
}
