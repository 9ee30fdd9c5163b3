package mapview

/** Stand-in for the map engine's options a marker is added with. */
class MapMarkerOptions
