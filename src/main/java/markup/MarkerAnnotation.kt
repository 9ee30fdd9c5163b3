package markup

import app.textlist.ListMarker

/**
 * Annotation attached to a marker's text, naming the list marker it belongs to.
 */
data class MarkerAnnotation(
    val marker: ListMarker
)
