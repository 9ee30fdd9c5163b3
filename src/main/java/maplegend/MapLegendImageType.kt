package maplegend

/**
 * The image of a legend row: a map image known by name, or a drawable resource.
 */
sealed class MapLegendImageType {
    data class Named(val imageName: String) : MapLegendImageType()

    data class Resource(val resId: Int) : MapLegendImageType()
}
