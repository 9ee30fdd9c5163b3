/*
 * Converts HTML to styled text in compact mode after Jsoup adds a bullet before each list item
 * inside unordered lists.
 */
package com.zennetec.nowchat.ui

import android.text.Html
import android.text.Html.FROM_HTML_MODE_COMPACT

import org.jsoup.Jsoup

import javax.inject.Inject

class HtmlHelper @Inject constructor() {

    @Suppress("DEPRECATION")
    fun fromHtml(html: String): CharSequence =
        Html.fromHtml(replaceUnorderedListTags(html), FROM_HTML_MODE_COMPACT)

    /*
     * Puts a bullet (•) in front of every <li> inside a <ul>.
     */
    private fun replaceUnorderedListTags(html: String): String = Jsoup.parse(html).let {
        it.getElementsByTag("ul").forEach { ul ->
            ul.getElementsByTag("li").forEach { li ->
                li.prepend("\u2022 ")
            }
        }
        // Returns the whole re-serialized document, so the input gains html and body wrappers.
        it.html()
    }
}
