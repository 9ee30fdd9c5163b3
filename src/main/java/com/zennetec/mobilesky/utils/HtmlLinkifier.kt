/*
 * Turns plain or HTML-like text into a Spannable with clickable links, and themes HTML documents
 * with CSS colors. linkifyHtml and linkifyDescription parse the text with the platform HTML parser
 * and swap anchor URLSpans for spans built by LinkClickHandler.makeLinkSpan. They then run Linkify
 * for emails, phone numbers and web URLs and copy the resulting ClickableSpans across by offset.
 * isLinkable decides in both whether the link steps run at all. themeHtml replaces a document's
 * head with a style block that wrapInThemedHtml builds from ThemeColors.
 */
package com.zennetec.mobilesky.utils

import android.text.Html
import android.text.Spannable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.Patterns
import android.webkit.URLUtil
import androidx.core.text.HtmlCompat
import androidx.core.text.util.LinkifyCompat
import activitystream.LinkClickHandler
import app.model.ThemeColors
import timber.log.Timber
import org.jsoup.Jsoup
import app.ui4.ColorUtils2
import java.util.regex.Pattern

/**
 * Lets a phone match through only when it is bounded by a space, a newline or the ends of the
 * text; addPhones uses it.
 */
private val wordBoundaryFilter = Linkify.MatchFilter { s, start, end -> isWordBounded(s, start, end) }
fun linkifyHtml(clickableSpanBuilder: LinkClickHandler, text: String, htmlImageGetter: Html.ImageGetter): CharSequence {
    // Replace newline characters with html line breaks
    var fixedText = text.replace("\r\n", "<br/>", true)
    // Runs after the \r\n pass, so a CRLF pair becomes one <br/>, not two.
    fixedText = fixedText.replace("\r", "<br/>", true)
    fixedText = fixedText.replace("\n", "<br/>", true)
    val htmlDescription = HtmlCompat.fromHtml(
        fixedText, HtmlCompat.FROM_HTML_MODE_LEGACY,
        htmlImageGetter, null
    )
    // Linkify needs a mutable Spannable; any other result falls back to the original text, not to
    // fixedText.
    if (htmlDescription !is Spannable) {
        Timber.e("Unable to add links due to wrong spannable type %s", htmlDescription.javaClass)
        return text
    }
    var linkifiedDescription: CharSequence
    // Tested on the original text; when false, the parsed HTML is returned with its anchors left
    // as plain URLSpans.
    if (isLinkable(text)) {
        // Create any clickable span for any html anchor tags
        val spannable: Spannable = htmlDescription
        replaceUrlSpans(clickableSpanBuilder, spannable)

        // Linkify on the raw HTML for URLs, emails, and phone numbers
        val rawHtmlSpanned = Html.fromHtml(fixedText, Html.FROM_HTML_MODE_LEGACY)
        if (rawHtmlSpanned !is Spannable) {
            Timber.e("Unable to add links due to wrong spannable type %s", rawHtmlSpanned.javaClass)
            return text
        }
        val rawHtmlSpannable: Spannable = rawHtmlSpanned
        addEmails(rawHtmlSpannable)
        addPhones(rawHtmlSpannable)
        addUrls(rawHtmlSpannable)

        // Copy the clickable spans from the raw HTML version into the html version
        linkifiedDescription = copyClickableSpans(spannable, rawHtmlSpannable)
    } else {
        linkifiedDescription = htmlDescription
    }
    return linkifiedDescription
}

/**
 * Example: in "call 5551234 now" a match at 5..12 passes, since s[4] and s[12] are spaces; a tab
 * or punctuation at either edge would reject it.
 */
private fun isWordBounded(s: CharSequence, start: Int, end: Int): Boolean {
    return isSpaceOrNewline(s, start - 1) && isSpaceOrNewline(s, end)
}

/**
 * An out-of-range offset throws inside the try and leaves result true, so a match that starts at
 * offset 0 or ends at the end of the text counts as bounded.
 */
private fun isSpaceOrNewline(s: CharSequence, offset: Int): Boolean {
    var result = true
    try {
        val whitespaceChars = arrayOf(' ', '\n').asList()
        result = whitespaceChars.contains(s[offset])
    } catch (e: Exception) {
        // offset out-of-bounds
    }
    return result
}

/**
 * Builds a complete html document whose style block sets the body and link colors, and zeroes
 * margins and padding when removeMargins is set.
 */
fun wrapInThemedHtml(themeColors: ThemeColors, removeMargins: Boolean): String {
    val bodyTextColor = ColorUtils2.toArgbHex(themeColors.titleTextColor)
    val anchorTextColor = ColorUtils2.toArgbHex(themeColors.linkColor)
    val marginPadding = if (removeMargins) "width:100%; height: 100%; margin: 0px; padding: 0px;" else ""
    // Each hex value is reordered from ARGB to the CSS RRGGBBAA order. For a value shaped
    // "#AARRGGBB", "#80FF0000" becomes substring(3) "FF0000" plus substring(1,3) "80", which gives
    // #FF000080.
    return """
        <html>
        <head>
        <style type="text/css">
        body {color: #${bodyTextColor.substring(3) + bodyTextColor.substring(1, 3)}; $marginPadding }
        a { color: #${anchorTextColor.substring(3) + anchorTextColor.substring(1, 3)}; }
        </style>
        </head>
        <body></body>
        </html>
    """.trimIndent()
}

/**
 * Uses the tel: scheme and Linkify's phone transform filter, which keeps only the digits and plus
 * signs in the link target.
 */
private fun addPhones(text: Spannable) {
    LinkifyCompat.addLinks(text, Patterns.PHONE, "tel:", wordBoundaryFilter, Linkify.sPhoneNumberTransformFilter)
}

private fun addEmails(text: Spannable) {
    LinkifyCompat.addLinks(text, Patterns.EMAIL_ADDRESS, "mailto:")
}

private fun addUrls(text: Spannable) {
    LinkifyCompat.addLinks(text, Patterns.WEB_URL, null)
}

fun containsHtmlTag(str: CharSequence): Boolean {
    // Matches a '<', then any run of quoted strings or characters other than quotes and '>', then
    // a '>'. So "<br/>" matches, and so does "a < b > c".
    val htmlRegex = "<(\"[^\"]*\"|'[^']*'|[^'\">])*>"
    val pattern = Pattern.compile(htmlRegex)
    if (str.isEmpty()) {
        return false
    } else {
        val matcher = pattern.matcher(str)
        return matcher.find()
    }
}

fun isLinkable(text: String): Boolean {
    val containsEmail = Patterns.EMAIL_ADDRESS.matcher(text).matches()
    val containsUrl = Patterns.WEB_URL.matcher(text).matches() && URLUtil.isValidUrl(text)
    val containsPhone = Patterns.PHONE.matcher(text).matches()
    val containsUname = text.contains("@")
    val containsHtmlTag = containsHtmlTag(text)
    return containsEmail || containsUrl || containsPhone || containsUname || containsHtmlTag
}

/**
 * Sets each source ClickableSpan on target at the same start, end and flags, so both must hold
 * text of at least the same length. Target is changed in place and returned.
 */
private fun copyClickableSpans(target: Spannable, source: Spannable): Spannable {
    val urlSpans = source.getSpans(0, source.length, ClickableSpan::class.java)
    for (urlSpan in urlSpans) {
        target.setSpan(
            urlSpan, source.getSpanStart(urlSpan),
            source.getSpanEnd(urlSpan),
            source.getSpanFlags(urlSpan)
        )
    }

    return target
}

/**
 * Null or empty input gives null. Pretty printing is off, so the document is written out without
 * reformatting, and the head's content is replaced by the generated markup.
 */
fun themeHtml(html: String?, themeColors: ThemeColors, removeMargins: Boolean): String? {
    if (html.isNullOrEmpty()) {
        return null
    }
    val htmlDoc = Jsoup.parse(html)
    htmlDoc.outputSettings().prettyPrint(false)
    htmlDoc.head().html(wrapInThemedHtml(themeColors, removeMargins))
    return htmlDoc.outerHtml()
}

/**
 * Swaps each URLSpan for the span makeLinkSpan builds and keeps its range and flags. The spannable
 * is changed in place and returned, so callers get back the very object they passed in.
 */
private fun replaceUrlSpans(clickableSpanBuilder: LinkClickHandler, spanned: Spannable): Spannable {
    val length = spanned.length
    val urlSpans = spanned.getSpans(0, length, URLSpan::class.java)
    if (urlSpans.isEmpty()) {
        spanned.setSpan(spanned, 0, spanned.length, 0)
        return spanned
    }
    for (span in urlSpans) {
        val start = spanned.getSpanStart(span)
        val end = spanned.getSpanEnd(span)
        // Keep the formatting of the original URLSpan
        val flags = spanned.getSpanFlags(span)
        // Substitute the clicker span for the replacement
        val clickerSpan = clickableSpanBuilder.makeLinkSpan(span)
        // Remove the original and insert the substitute
        spanned.removeSpan(span)
        spanned.setSpan(clickerSpan, start, end, flags)
    }

    return spanned
}

/**
 * Convert the hypertext into an html supported version for rendering
 * @param clickableSpanBuilder Clickable span builder
 * @param text The text to linkify
 * @return linkable text if needed, otherwise the original text
 * */
fun linkifyDescription(clickableSpanBuilder: LinkClickHandler, text: CharSequence): CharSequence {
    // Text that isn't linkable comes back unchanged, with no HTML parsing and no [code]
    // conversion.
    if (!isLinkable(text.toString())) {
        return text
    }

    // convert the [code] markup into html code tags
    val html =  text.toString()
        .replace("[code]", "<code>", true)
        .replace("[/code]", "</code>", true)

    val htmlDescription: Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
    val linkifiedDescription: CharSequence

    if (htmlDescription !is Spannable) {
        Timber.e("Unable to add links due to wrong spannable type %s", htmlDescription.javaClass)
        return text
    }

    // Create clickable spans from html anchor tags
    val spannable: Spannable = htmlDescription
    // replaceUrlSpans returns its argument, so linkedSpannable and spannable are the same object,
    // and the Linkify pass and the copy below both act on it.
    val linkedSpannable: Spannable = replaceUrlSpans(clickableSpanBuilder, replaceUrlSpans(clickableSpanBuilder, spannable))

    // Linkify on the raw HTML to catch URLs, emails, and phone numbers
    Linkify.addLinks(spannable, Linkify.ALL)

    // Copy the freshly generated clickable spans into the description
    linkifiedDescription = copyClickableSpans(
        linkedSpannable,
        replaceUrlSpans(clickableSpanBuilder, spannable)
    )

    return linkifiedDescription
}
