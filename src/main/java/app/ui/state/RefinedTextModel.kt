/*
 * An immutable pair of a text value and the id it belongs to.
 */
package app.ui.state

data class RefinedTextModel(
    val text: String,
    val id: String
)
