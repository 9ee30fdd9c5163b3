// Stand-in for the indoor map SDK's place style (scrambled package indoormap.ui), which no registry
// here serves: how the map draws a place - its icon, label, fill, outline and fill pattern. A plain
// value holder; there is no renderer behind it.
package indoormap.ui

data class MapUiState(
    val id: String? = null,
    val icon: String? = null,
    val label: String? = null,
    val labelColor: String? = null,
    val labelSize: Float? = null,
    val fillColor: String? = null,
    val fillOpacity: Float? = null,
    val outlineWidth: Float? = null,
    val outlineColor: String? = null,
    val outlineOpacity: Float? = null,
    val fillPattern: String? = null,
)
