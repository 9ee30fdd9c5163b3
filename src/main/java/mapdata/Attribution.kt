package mapdata

/**
 * A credit the map's data source asks to show: its text, and the page it links to (null when it
 * links nowhere).
 */
data class Attribution(
    val text: String,
    val url: String?,
)
