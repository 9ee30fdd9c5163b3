/*
 * amend builds a fresh annotated string on the same text. Only the paragraph style ranges pass
 * through the caller's transform; everything else is copied at its original range.
 */
package com.zennetec.nowchat.helpers

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle

/**
 * Rewrites the paragraph styles of an annotated string, keeping its text, span styles and string
 * annotations.
 */
object AnnotatedStringHelper {
    fun amend(
        annotatedString: AnnotatedString,
        transform: (AnnotatedString.Range<ParagraphStyle>) -> AnnotatedString.Range<ParagraphStyle>,
    ): AnnotatedString {
        val builder = AnnotatedString.Builder(annotatedString.text)
        annotatedString.spanStyles.forEach { builder.addStyle(it.item, it.start, it.end) }
        // Ranges the transform returns are added as given, so it may restyle or move a paragraph
        // but must keep the bounds within the text.
        annotatedString.paragraphStyles.map(transform).forEach { builder.addStyle(it.item, it.start, it.end) }
        // Querying from 0 to length collects every string annotation, whatever its tag.
        annotatedString.getStringAnnotations(0, annotatedString.length).forEach {
            builder.addStringAnnotation(it.tag, it.item, it.start, it.end)
        }
        return builder.toAnnotatedString()
    }
}
