/*
 * A numbered list marker whose text is the number, a dot and a space, drawn in its own span style
 * with a hanging indent. Copies carry the next number forward, and setters rebuild the cached
 * marker or paragraph style.
 */
package app.textlist

import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import markup.MarkerAnnotation
import richtext.Marker
import richtext.MarkerConfig

class NumberedMarker(
    private var number: Int,
    initialIndent: Int = 38,
    startTextSpanStyle: SpanStyle = SpanStyle(),
    private val startTextWidth: TextUnit = 0.sp
) : ListMarker {
    private var indent: Int = initialIndent
    private var spanStyle: SpanStyle = startTextSpanStyle
    private var paragraphStyle: ParagraphStyle = createParagraphStyle()
    override var marker: Marker = createMarker()
    override fun copy(): ListMarker {
        // Copying advances the number, so a marker for 3 yields one showing "4. " with the same
        // indent, style and width.
        return NumberedMarker(number + 1, indent, spanStyle, startTextWidth)
    }
    override fun styleFor(config: MarkerConfig): ParagraphStyle {
        if (config.indent != indent) {
            indent = config.indent
            paragraphStyle = createParagraphStyle()
        }
        return paragraphStyle
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NumberedMarker) return false
        // Only the indent is compared, so markers with different numbers can be equal.
        return indent == other.indent
    }
    fun getNumber(): Int {
        return number
    }
    fun getSpanStyle(): SpanStyle {
        return spanStyle
    }
    fun getStartTextWidth(): TextUnit {
        return startTextWidth
    }
    override fun hashCode(): Int {
        return indent
    }
    fun setNumber(value: Int) {
        number = value
        // The marker is rebuilt because its text is fixed when it is created.
        marker = createMarker()
    }
    fun setSpanStyle(value: SpanStyle) {
        spanStyle = value
        paragraphStyle = createParagraphStyle()
    }
    private fun createParagraphStyle(): ParagraphStyle {
        // With indent 38 and startTextWidth 14.sp, the first line starts at 24.sp and later lines
        // at 38.sp, so the number hangs to the left of the wrapped text. Only the raw value of the
        // width is used.
        return ParagraphStyle(
            textIndent = TextIndent(
                firstLine = (indent - startTextWidth.value).sp,
                restLine = indent.sp
            )
        )
    }
    private fun createMarker(): Marker {
        return Marker(
            text = "$number. ",
            annotation = MarkerAnnotation(marker = this),
            spanStyle = spanStyle
        )
    }
}
