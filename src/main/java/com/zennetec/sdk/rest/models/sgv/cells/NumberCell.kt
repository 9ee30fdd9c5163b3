package com.zennetec.sdk.rest.models.sgv.cells

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.sgv.NumberFormatUtil

/**
 * A cell whose value is a number, shown with its format in the user's locale.
 */
class NumberCell : TextValueCell(CellType.NUMBER) {
    @SerializedName("Format")
    var format: Format? = null

    @Transient
    var localeLanguageCode: String? = null

    @Transient
    var localeCountryCode: String? = null

    /** The number formatted; the raw value when it is not a number or there is no format. */
    override fun getText(context: Context): CharSequence {
        val raw = value ?: return ""
        val number = raw.toBigDecimalOrNull() ?: return raw
        val numberFormat = format ?: return raw
        return try {
            NumberFormatUtil.format(number, numberFormat, localeLanguageCode, localeCountryCode)
        } catch (e: IllegalArgumentException) {
            raw
        }
    }

    /**
     * How a number is written: a DecimalFormat pattern, an optional currency symbol and text
     * around it.
     */
    data class Format(
        @SerializedName("FormatString")
        val formatString: String? = null,
        @SerializedName("CurrencySymbol")
        val currencySymbol: String? = null,
        @SerializedName("Prefix")
        val prefix: String? = null,
        @SerializedName("Suffix")
        val suffix: String? = null,
    )
}
