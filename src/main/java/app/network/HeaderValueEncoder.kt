package app.network

import com.zennetec.sdk.ApiVersion
import javax.inject.Inject

/**
 * Encodes HTTP header values depending on the API version.
 * - When the API version supports it: escapes every character using `\uXXXX` notation.
 * - Otherwise: drops values with non-ASCII characters and replaces commas and semicolons with dashes.
 */
class HeaderValueEncoder @Inject constructor() {

    /**
     * When null, every value goes through the ASCII-only path, so Unicode escaping needs this set
     * first.
     */
    var apiVersion: ApiVersion? = null
    private val nonAsciiPattern = Regex("""[^\x00-\x7F]""") // matches any non-ASCII characters
    private val replacement = '-'

    fun encode(value: String): String {
        return if (apiVersion?.supportsUnicodeHeaders() == true) {
            escapeUnicode(value)
        } else {
            sanitizeValue(value)
        }
    }

    /**
     * Returns an empty string if non-ASCII characters are present, otherwise replaces separators with dashes.
     */
    private fun sanitizeValue(value: String): String {
        // A value with any non-ASCII character becomes empty rather than partly kept.
        return if (nonAsciiPattern.containsMatchIn(value)) {
            ""
        } else {
            replaceSeparators(value)
        }
    }
    /**
     * Commas and semicolons would otherwise split a value into list items or parameters in a
     * header.
     */
    private fun replaceSeparators(value: String): String {
        return value
            .replace(',', replacement)
            .replace(';', replacement)

    }

    /**
     * Escapes every character using \uXXXX notation.
     */
    private fun escapeUnicode(value: String): String {
        return buildString {
            value.forEach { ch ->
                append(String.format("\\u%04x", ch.code))
            }
        }
    }
}
