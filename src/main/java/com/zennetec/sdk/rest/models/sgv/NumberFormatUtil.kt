/*
 * Formats a value into display text using a cell's pattern, optional currency symbol, prefix and
 * suffix, under either the given locale or the device default.
 */
package com.zennetec.sdk.rest.models.sgv

import com.zennetec.sdk.rest.models.sgv.cells.NumberCell
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import logging.Logger

class NumberFormatUtil {
    companion object {
        fun <T> format(
            value: T,
            format: NumberCell.Format,
            localeLanguageCode: String? = "",
            localeCountryCode: String? = ""
        ): String {
            val formatString = format.formatString
            val locale: Locale
            // checking if locale language and country code both are not null or empty
            if (!localeLanguageCode.isNullOrEmpty() && !localeCountryCode.isNullOrEmpty()) {
                locale = Locale(localeLanguageCode, localeCountryCode)
            } else {
                // A single missing code, such as language "de" with an empty country, falls back
                // to the device default.
                locale = Locale.getDefault()
            }
            // The locale sets the grouping and decimal separators that the applied pattern then
            // uses.
            val numberFormatObj = NumberFormat.getNumberInstance(locale) as DecimalFormat
            try {
                numberFormatObj.applyPattern(formatString)
            }
            catch (e: IllegalArgumentException) {
                // Default number format pattern is applied, if illegal argument exception occurs
                numberFormatObj.applyPattern("#,##0.#")
                Logger.e(e)
            }
            val currencySymbol = format.currencySymbol
            if (currencySymbol != null) {
                val decimalFormatSymbols = DecimalFormatSymbols(locale)
                // The symbol appears in the output only where the pattern contains the currency
                // sign ¤.
                decimalFormatSymbols.currencySymbol = currencySymbol.trim()
                numberFormatObj.decimalFormatSymbols = decimalFormatSymbols
            }
            val formattedValue = numberFormatObj.format(value) ?: value.toString()
            val prefix = format.prefix ?: ""
            val suffix = format.suffix ?: ""
            // Example: 1234.5 with pattern "#,##0.00" in en_US, prefix "$" and no suffix gives "$"
            // + "1,234.50" + "" = "$1,234.50".
            return prefix + formattedValue + suffix
        }
    }
}
