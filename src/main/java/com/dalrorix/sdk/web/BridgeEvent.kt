package com.dalrorix.sdk.web

/**
 * Events the map page sends back to the app. CALLBACK answers a command sent with a callback.
 */
enum class BridgeEvent(override val eventName: String) : MPIEvent {
    CALLBACK("callback"),
    DATA_LOADED("dataLoaded"),
    FIRST_MAP_LOADED("firstMapLoaded"),
    MAP_CHANGED("mapChanged"),
    POLYGON_CLICKED("polygonClicked"),
    NOTHING_CLICKED("nothingClicked"),
    STATE_CHANGED("stateChanged"),
    BLUE_DOT_UPDATED("blueDotUpdated"),
    BLUE_DOT_POSITION_UPDATE("blueDotPositionUpdate"),
    BLUE_DOT_STATE_CHANGE("blueDotStateChange")
}
