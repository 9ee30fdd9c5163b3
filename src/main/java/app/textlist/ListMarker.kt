/*
 * Contract for list markers: the Marker to prepend, a copy for the next item, and a paragraph
 * style for each MarkerConfig.
 */
package app.textlist

import androidx.compose.ui.text.ParagraphStyle
import richtext.Marker
import richtext.MarkerConfig

interface ListMarker {
    val marker: Marker
    fun copy(): ListMarker
    fun styleFor(config: MarkerConfig): ParagraphStyle
    companion object {
        fun ListMarker.startText(): String {
            return marker.text
        }
    }
}
