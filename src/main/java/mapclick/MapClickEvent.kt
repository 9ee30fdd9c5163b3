package mapclick

/**
 * Stand-in for the map engine's click event, as the controllers' campus and reservation flows
 * emit it.
 */
class MapClickEvent
