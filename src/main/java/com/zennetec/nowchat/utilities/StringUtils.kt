package com.zennetec.nowchat.utilities

import android.text.Html
import m50.HtmlParser
import q50.HtmlCleaner
import q50.SafelistFactory

object StringUtils {
    private val htmlCleaner: HtmlCleaner = HtmlCleaner(SafelistFactory.cleanerSafelist())

    fun String?.asHtml(): CharSequence? {
        if (this == null) {
            return null
        }
        // Tabs are removed before parsing, and compact mode keeps block elements from adding blank
        // lines.
        return Html.fromHtml(this.replace("\t", ""), Html.FROM_HTML_MODE_COMPACT)
    }

    fun String?.stripHtml(): String? {
        if (this == null) {
            return null
        }
        // The markup is cleaned against the safelist before text() so that only its text remains.
        val doc = htmlCleaner.clean(HtmlParser.parse(this))
        return doc.text().trim()
    }
}
