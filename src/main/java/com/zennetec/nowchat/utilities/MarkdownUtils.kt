package com.zennetec.nowchat.utilities

import android.widget.TextView
import fw.e_2
import fw.s
import javax.inject.Inject

class MarkdownUtils @Inject constructor(
    private val webViewMarkwonPlugin: WebViewMarkwonPlugin
) {

    /**
     * A new renderer is built per call so the bullet size follows this TextView's current text
     * size.
     */
    fun showMarkdown(textView: TextView, markdown: String) {
        e_2.a(textView.context)
            .a(s.a())
            .a(webViewMarkwonPlugin)
            .a(BulletPointSizePlugin(textView.textSize, textView.resources))
            .build()
            .b(textView, markdown)
    }
}
