package com.zennetec.sdk.analytics

import android.app.LocaleManager
import android.content.Context
import androidx.core.os.LocaleListCompat
import platform.SdkVersion
import java.util.Locale

/**
 * Resolves language names for analytics and for the UI, either from the default locale, from the
 * device locale or from an instance session language code.
 *
 * The device language name is the **English** display name of the device language. See
 * [AnalyticsLanguage] for the fixed values used for known language codes.
 */
public class LanguageResolver @javax.inject.Inject constructor(
  private val context: Context
) {
  /**
   * The analytics language value for the current default locale.
   */
  public fun analyticsValue(): String {
    val currentAnalyticsLanguage = AnalyticsLanguage.current()
    return currentAnalyticsLanguage.analyticsValue
  }

  public fun analyticsValueFor(instanceSessionLanguageCode: String): String {
    return AnalyticsLanguage.analyticsValueFor(instanceSessionLanguageCode)
  }

  /**
   * The UI-facing language name for the current default locale.
   */
  public fun currentUiValue(): String {
    val currentAnalyticsLanguage = AnalyticsLanguage.current()
    return currentAnalyticsLanguage.uiFacingValue
  }

  public fun uiFacingValueFor(instanceSessionLanguageCode: String): String {
    return AnalyticsLanguage.uiFacingValueFor(instanceSessionLanguageCode)
  }

  /**
   * The English display name of the device language — or `null` if it can't be determined.
   */
  public fun deviceLanguageName(): String? {
    // Either branch yields null when no locale list is available or it is empty, and the method
    // then returns null.
    val deviceLocale = if (SdkVersion.supportsAppLocales()) {
      val localeManager = context.getSystemService(Context.LOCALE_SERVICE) as? LocaleManager
      localeManager?.systemLocales?.takeIf { !it.isEmpty }?.get(0)
    } else {
      // The resource locales are copied into a LocaleListCompat through their language tags so the
      // empty check and first element work the same way as the LocaleManager branch.
      context.resources.configuration.locales.run { LocaleListCompat.forLanguageTags(toLanguageTags()) }
        ?.takeIf { !it.isEmpty }?.get(0)
    }
    return deviceLocale?.getDisplayLanguage(Locale.ENGLISH)
  }

  /**
   * Codes are compared with equals, so order matters only for current(), where the first matching
   * entry wins.
   */
  enum class AnalyticsLanguage(
    val code: String,
    val uiFacingValue: String,
    val analyticsValue: String
  ) {
    PORTUGUESE_BRAZILIAN("pt_BR", "Português (Brasil)", "Portuguese (Brazil)"),
    FRENCH_CANADA("fr_CA", "Français (Canada)", "French (Canada)"),

    TRADITIONAL_CHINESE("zh_TW", "繁體中文（台灣", "Chinese, Traditional Han (Taiwan)"),

    ARABIC("ar", "\u0627\u064e\u0644\u0652\u0639\u064e\u0631\u064e\u0628\u0650\u064a\u064e\u0651\u0629", "Arabic"),

    PORTUGUESE("pt", "Português", "Portuguese"),

    CZECH("cs", "Čeština", "Czech"),
    DUTCH("nl", "Nederlands", "Dutch"),
    FINNISH("fi", "Suomi", "Finnish"),
    FRENCH("fr", "Français (France)", "French (France)"),
    GERMAN("de", "Deutsch", "German"),
    HUNGARIAN("hu", "Magyar", "Hungarian"),
    ITALIAN("it", "Italiano", "Italian"),
    JAPANESE("ja", "日本語", "Japanese"),
    KOREAN("ko", "한국어", "Korean"),
    NORWEGIAN_BOKMAL("nb", "Norwegian bokmål", "Norwegian Bokmål"),
    POLISH("pl", "Polski", "Polish"),
    RUSSIAN("ru", "Русский", "Russian"),
    CHINESE("zh", "簡體中文（中國大陸）", "Chinese, Simplified Han (China mainland)"),
    SPANISH("es", "Español", "Spanish"),
    SWEDISH("sv", "Svenska", "Swedish"),


    THAI("th", "แบบไทย", "Thai"),
    TURKISH("tr", "Türkçe", "Turkish"),
    HEBREW("he", "עברית", "Hebrew"),
    // Legacy ISO code for Hebrew
    OLD_HEBREW("iw", "עברית", "Hebrew"),

    /**
     * DEFAULT is returned by current() when nothing matches; its code is never a real locale tag.
     */
    DEFAULT("default", "English", "English");

    companion object {
      // Matches the full default locale first, then only its language.
      fun current(): AnalyticsLanguage {
        // A full-locale match wins over a language-only one, so "pt_BR" maps to
        // PORTUGUESE_BRAZILIAN rather than PORTUGUESE; when neither matches, DEFAULT (English) is
        // used.
        return entries.find { language ->
          language.code == Locale.getDefault().toString()
        } ?: entries.find { language ->
          language.code == Locale.getDefault().language
        } ?: DEFAULT
      }

      /**
       * Only an exact code match uses the fixed table; "pt_PT" matches nothing and falls back to
       * the Locale display name, while "pt" matches PORTUGUESE.
       */
      fun analyticsValueFor(instanceSessionLanguageCode: String): String {
        val matchingLanguage = entries.find { language ->
          language.code == instanceSessionLanguageCode
        }
        // Splitting on underscore gives language then country, so "de_AT" becomes Locale("de",
        // "AT") with the English name "German (Austria)"; parts after the second are ignored.
        val splitLanguageAndCulture = instanceSessionLanguageCode.split("_")
        return matchingLanguage?.analyticsValue
          ?: if (splitLanguageAndCulture.size > 1)
            Locale(splitLanguageAndCulture[0], splitLanguageAndCulture[1]).getDisplayName(Locale.ENGLISH)
          else
            Locale(splitLanguageAndCulture[0]).getDisplayLanguage(Locale.ENGLISH)

      }

      /**
       * Same lookup as analyticsValueFor, but a code without an entry is named in its own language
       * rather than in English.
       */
      fun uiFacingValueFor(instanceSessionLanguageCode: String): String {
        val matchingLanguage = entries.find { language ->
          language.code == instanceSessionLanguageCode
        }
        val splitLanguageAndCulture = instanceSessionLanguageCode.split("_")
        return matchingLanguage?.uiFacingValue
          ?: if (splitLanguageAndCulture.size > 1)
            // The locale names itself, so "de_AT" gives "Deutsch (Österreich)".
            Locale(splitLanguageAndCulture[0], splitLanguageAndCulture[1]).let {
              it.getDisplayName(it)
            }
          else
            Locale(splitLanguageAndCulture[0]).let {
              it.getDisplayLanguage(it)
            }

      }
    }
  }
}
