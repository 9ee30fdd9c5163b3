/*
 * Holds the title and positive button title for the map legend toolbar.
 */
package maplegend

data class MapLegendToolbarModel(val title: String, val positiveButtonTitle: String)
