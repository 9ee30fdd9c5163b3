/*
 * Converts nullable HTML strings either to styled text for display or to plain text, and returns
 * null for null input in both cases.
 */
package com.zennetec.nowchat.utilities

import android.text.Html
import org.jsoup.Jsoup
import org.jsoup.safety.Cleaner
import org.jsoup.safety.Safelist

object StringUtils {
    private val htmlCleaner: Cleaner = Cleaner(Safelist.none())

    fun String?.asHtml(): CharSequence? {
        if (this == null) {
            return null
        }
        return Html.fromHtml(this.replace("\t", ""), Html.FROM_HTML_MODE_COMPACT)
    }

    fun String?.stripHtml(): String? {
        if (this == null) {
            return null
        }
        // Safelist.none() keeps no tags, so only text survives; text() then normalizes its
        // whitespace and trim drops the edges.
        val doc = htmlCleaner.clean(Jsoup.parse(this))
        return doc.text().trim()
    }

    /** [stripHtml] for callers that pass the text as an argument. */
    @JvmName("stripHtmlOf")
    fun stripHtml(html: String?): String? = html.stripHtml()
}
