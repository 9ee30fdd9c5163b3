package mapevents

/** A tap on a map marker: the marker's id and the feature properties it was drawn from. */
data class MarkerTapEvent(val markerId: String, val properties: Map<String, String>)
