package mapconfig

/** The indoor map's configuration as the map state keeps it. */
class MapConfig
