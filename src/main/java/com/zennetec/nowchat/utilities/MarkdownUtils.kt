/*
 * Renders markdown into a TextView by building a new Markwon for each call, using soft-break
 * newlines, the injected WebView plugin and bullet points sized from the view's text size.
 */
package com.zennetec.nowchat.utilities

import android.widget.TextView
import io.noties.markwon.Markwon
import io.noties.markwon.SoftBreakAddsNewLinePlugin
import javax.inject.Inject

class MarkdownUtils @Inject constructor(
    private val webViewMarkwonPlugin: WebViewMarkwonPlugin
) {

    fun showMarkdown(textView: TextView, markdown: String) {
        Markwon.builder(textView.context)
            .usePlugin(SoftBreakAddsNewLinePlugin.create())
            .usePlugin(webViewMarkwonPlugin)
            .usePlugin(BulletPointSizePlugin(textView.textSize, textView.resources))
            .build()
            .setMarkdown(textView, markdown)
    }
}
