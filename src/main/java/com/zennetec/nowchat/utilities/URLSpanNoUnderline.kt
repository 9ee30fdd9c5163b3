/*
 * A link span that draws without an underline, optionally in a given link color.
 */
package com.zennetec.nowchat.utilities

import android.text.TextPaint
import android.text.style.URLSpan

open class URLSpanNoUnderline(
    url: String?,
    val color: Int? = null,
) : URLSpan(url) {
    override fun updateDrawState(ds: TextPaint) {
        color?.let {
            ds.linkColor = it
        }
        super.updateDrawState(ds)
        // Cleared after super, which turns underline on.
        ds.isUnderlineText = false
    }
}
