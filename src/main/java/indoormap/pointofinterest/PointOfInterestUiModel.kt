/*
 * Header display state: the selected-count text and whether the header is shown.
 */
package indoormap.pointofinterest

data class PointOfInterestUiModel(
    val selectedText: String,
    val headerVisible: Boolean,
)
