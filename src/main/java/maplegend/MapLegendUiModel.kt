package maplegend

import chart.ChartVisualization

data class MapLegendUiModel(
    val title: String,
    val imageType: MapLegendImageType
) {
    companion object {
        /**
         * Maps a chart visualization to a legend row, wrapping its image name as a named image
         * type.
         */
        fun ChartVisualization.fromSource(): MapLegendUiModel =
            MapLegendUiModel(title, MapLegendImageType.Named(imageName))
    }
}
