/*
 * Fixed Locale constants, each a language plus country code, for regions that java.util.Locale has
 * no ready-made constant for; they match other Locales by value.
 */
package com.zennetec.nowchat.utilities.date

import java.util.Locale

/**
 * Non standard locales
 */
class Locales {

    companion object {
        val ALBANIA = Locale("sq", "AL")
        val BULGARIA = Locale("bg", "BG")
        val BOSNIA_AND_HERZEGOVINA = Locale("bs", "BA")
        val HUNGARY = Locale("hu", "HU")
        val LATVIA = Locale("lv", "LV")
        val LITHUANIA = Locale("lt", "LT")
        val SOUTH_AFRICA = Locale("en", "ZA")
        val SWEDEN = Locale("sv", "SE")
        val TAIWAN = Locale("zh", "TW")
    }
}
