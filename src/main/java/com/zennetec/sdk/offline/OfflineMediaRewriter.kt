/*
 * Rewrites HTML for offline display by swapping out media that cannot be shown offline.
 * rewriteHtml parses the markup, takes each video, img and iframe, and finds its source from the
 * src attribute or from a nested source element. Data URIs and the offline cloud icon itself are
 * left alone. Relative sources are resolved against the environment URL, and a source is kept only
 * when the attachment manager knows a label for it. All other media are replaced by a styled grey
 * box showing the cloud icon and the offline message.
 */
package com.zennetec.sdk.offline

import android.text.TextUtils
import org.jsoup.Jsoup
import org.jsoup.nodes.Element

class OfflineMediaRewriter @javax.inject.Inject constructor(
    private val offlineAttachmentsRepository: javax.inject.Provider<OfflineAttachmentManager>
) {

    private fun buildPlaceholder(
        offlineString: String,
        offlineCloud: String
    ) = Element("div")
        .attr(
            "style",
            "background-color:#f1f1f1; text-align:center; border-radius:8px; padding-top:46px; padding-bottom:46px; max-width:343px; margin-top: 8px; margin-bottom: 8px"
        )
        .appendChild(Element("img").attr("src", offlineCloud).attr("width", "60px"))
        .appendChild(
            Element("div")
                .attr(
                    "style",
                    "margin-top: 20px; font-family: sans-serif; color: #637274; font-weight: normal"
                )
                .text(offlineString)
        )

    /**
     * Jsoup's Elements.attr returns the first matching value, or an empty string when no source
     * child has src, and needsReplacement treats that empty string as nothing to replace.
     */
    private fun getSourceSrc(mediaTag: Element): String? {
        val source = mediaTag.select("source")
        return source.attr("src")
    }

    private fun getImageSrc(mediaTag: Element): String? {
        val src: String?  = mediaTag.attr("src")
        return if (TextUtils.isEmpty(src)) getSourceSrc(mediaTag) else src
    }

    private fun isAbsoluteUrl(src: String): Boolean = src.contains(":")

    private fun isStoredAttachment(attachmentId: String): Boolean = offlineAttachmentsRepository.get().getAttachmentLabel(attachmentId) != null

    private fun needsReplacement(
        environmentURl: String,
        src: String?,
        offlineCloud: String
    ): Boolean {
        if (src != null &&
            src != "" &&
            !src.startsWith("data") &&
            src != offlineCloud
        ) {
            if (isAbsoluteUrl(src)) {
                // For an absolute URL, the stored-attachment lookup uses the src string as it
                // stands.
                return !isStoredAttachment(src)
            } else {
                val resolvedUrl = resolveUrl(src, environmentURl)
                return !isStoredAttachment(resolvedUrl)
            }
        }
        return false
    }

    private fun resolveUrl(src: String, environmentURl: String): String =
        environmentURl + (if (src.startsWith("/")) "" else "/") + src


    fun rewriteHtml(html: String, environmentURl: String, offlineString: String, offlineCloud: String): String {
        val document: Element = Jsoup.parse(html)
        // The selection is its own list, so replacing tags in the tree does not disturb this
        // iteration.
        val iterator = document.select("video,img,iframe").iterator()

        while (iterator.hasNext()) {
            val mediaTag: Element = iterator.next()
            val src = getImageSrc(mediaTag)
            if (needsReplacement(environmentURl, src, offlineCloud)) {
                val placeholder: Element? = buildPlaceholder(offlineString, offlineCloud)
                if (placeholder != null) {
                    mediaTag.replaceWith(placeholder)
                }
            }
        }
        // Jsoup.parse wraps fragments in html, head and body tags, so the output is a full
        // document even if the input was a fragment.
        return document.outerHtml()
    }

}
