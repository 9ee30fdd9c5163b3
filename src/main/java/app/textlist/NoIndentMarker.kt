/*
 * A marker that builds its Marker without passing any text and applies an empty paragraph style,
 * whatever the config.
 */
package app.textlist

import androidx.compose.ui.text.ParagraphStyle
import markup.MarkerAnnotation
import richtext.Marker
import richtext.MarkerConfig

class NoIndentMarker : ListMarker {
    private val paragraphStyle = ParagraphStyle()
    override val marker: Marker = Marker(
        annotation = MarkerAnnotation(marker = this)
    )
    override fun copy(): ListMarker {
        return NoIndentMarker()
    }
    override fun styleFor(config: MarkerConfig): ParagraphStyle {
        return paragraphStyle
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoIndentMarker) return false
        // Every NoIndentMarker equals every other, which is why hashCode is a constant 0.
        return true
    }
    override fun hashCode(): Int {
        return 0
    }
}
