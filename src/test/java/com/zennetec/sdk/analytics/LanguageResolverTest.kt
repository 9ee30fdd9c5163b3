/*
 * Checks how AnalyticsLanguage picks a language from the JVM default locale and how it names
 * session language codes. Each code gets one name for analytics and one for display in the UI.
 */
package com.zennetec.sdk.analytics

import com.zennetec.sdk.analytics.LanguageResolver.AnalyticsLanguage
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class LanguageResolverTest {
    /**
     * current() reads the JVM-wide default locale, so it is saved at construction and restored
     * after each test to keep other tests unaffected.
     */
    private val saved = Locale.getDefault()

    @After fun restore() = Locale.setDefault(saved)

    @Test
    fun currentPrefersTheFullLocaleThenTheLanguageThenEnglish() {
        Locale.setDefault(Locale("pt", "BR"))
        // pt_BR matches a full-locale entry, while pt_PT has none and falls back to the plain
        // Portuguese entry.
        assertEquals(AnalyticsLanguage.PORTUGUESE_BRAZILIAN, AnalyticsLanguage.current())
        Locale.setDefault(Locale("pt", "PT"))
        assertEquals(AnalyticsLanguage.PORTUGUESE, AnalyticsLanguage.current())
        Locale.setDefault(Locale("iw", "IL"))
        // Locale("iw", "IL") still resolves to "Hebrew".
        assertEquals("Hebrew", AnalyticsLanguage.current().analyticsValue)
        Locale.setDefault(Locale.US)
        // en_US matches no more specific entry and yields DEFAULT.
        assertEquals(AnalyticsLanguage.DEFAULT, AnalyticsLanguage.current())
    }

    @Test
    fun sessionCodesOutsideTheTableAreNamedByTheirLocale() {
        assertEquals("Portuguese", AnalyticsLanguage.analyticsValueFor("pt"))
        // analyticsValueFor gives the English display name, with the country in parentheses when
        // the code has one.
        assertEquals("French (Canada)", AnalyticsLanguage.analyticsValueFor("fr_CA"))
        assertEquals("German (Austria)", AnalyticsLanguage.analyticsValueFor("de_AT"))
        assertEquals("Danish", AnalyticsLanguage.analyticsValueFor("da"))
        // uiFacingValueFor names the language in its own language, keeping that locale's
        // capitalisation: "dansk" stays lower case while "Español" is capitalised.
        assertEquals("Deutsch (Österreich)", AnalyticsLanguage.uiFacingValueFor("de_AT"))
        assertEquals("dansk", AnalyticsLanguage.uiFacingValueFor("da"))
        assertEquals("Español", AnalyticsLanguage.uiFacingValueFor("es"))
    }
}
