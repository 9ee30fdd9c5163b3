package richtext

import androidx.compose.ui.text.SpanStyle
import markup.MarkerAnnotation

/**
 * A list item's start marker: the text drawn before the item ("• ", "3. "), the annotation that
 * ties it back to its list marker, and the style of that text.
 */
data class Marker(
    val text: String = "",
    val annotation: MarkerAnnotation,
    val spanStyle: SpanStyle = SpanStyle()
)
