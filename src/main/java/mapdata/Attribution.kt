package mapdata

/**
 * One attribution the map engine reports for the drawn map: its text and the page it links to
 * (null when it links nowhere).
 */
data class Attribution(
    val text: String,
    val url: String?,
)
