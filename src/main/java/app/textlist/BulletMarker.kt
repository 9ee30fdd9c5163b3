/*
 * A bullet list marker that puts a bullet before the text and indents every line of the paragraph
 * by the same number of sp.
 */
package app.textlist

import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.sp
import markup.MarkerAnnotation
import richtext.Marker
import richtext.MarkerConfig

class BulletMarker(initialIndent: Int = 38) : ListMarker {
    private var indent: Int = initialIndent
    private var paragraphStyle: ParagraphStyle = createParagraphStyle()
    override val marker: Marker = Marker(
        text = "• ",
        annotation = MarkerAnnotation(marker = this)
    )

    override fun copy(): ListMarker {
        return BulletMarker(indent)
    }

    override fun styleFor(config: MarkerConfig): ParagraphStyle {
        // The style is cached and rebuilt only when the configured indent differs, so repeated
        // calls with the same indent return the same ParagraphStyle object.
        if (config.indent != indent) {
            indent = config.indent
            paragraphStyle = createParagraphStyle()
        }
        return paragraphStyle
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BulletMarker) return false
        // Equality uses only the current indent, which styleFor can change.
        return indent == other.indent
    }

    override fun hashCode(): Int {
        return indent
    }

    private fun createParagraphStyle(): ParagraphStyle {
        // For an indent of 38, the first and following lines both start at 38.sp, so wrapped lines
        // line up with the first.
        return ParagraphStyle(
            textIndent = TextIndent(
                firstLine = indent.sp,
                restLine = indent.sp
            )
        )
    }
}
