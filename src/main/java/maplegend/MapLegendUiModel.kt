package maplegend

import mapdata.MapLegend

data class MapLegendUiModel(
    val title: String,
    val imageType: MapLegendImageType
) {
    companion object {
        /**
         * Maps a map legend entry to a legend row, wrapping its image name as a named image
         * type.
         */
        fun fromLegend(legend: MapLegend): MapLegendUiModel =
            MapLegendUiModel(legend.title, MapLegendImageType.Named(legend.imageName))
    }
}
