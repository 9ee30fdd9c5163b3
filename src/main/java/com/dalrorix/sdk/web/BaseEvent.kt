/*
 * Each constant's eventName is the name the page matches on, so renaming a string breaks that
 * command while the Kotlin name can change freely.
 */
package com.dalrorix.sdk.web

/**
 * Commands the app sends to the map page.
 */
enum class BaseEvent(override val eventName: String) : MPIEvent {
    LOAD_VENUE("loadVenue"),
    SHOW_VENUE("showVenue"),
    SET_MAP("setMap"),
    FOCUS_ON("focusOn"),
    SET_POLYGON_COLOR("setPolygonColor"),
    CLEAR_POLYGON_COLOR("clearPolygonColor"),
    CLEAR_ALL_POLYGON_COLORS("clearAllPolygonColors"),
    LABEL_POLYGON("labelPolygon"),
    REMOVE_ALL_LABELS("removeAllLabels"),
    ADD_INTERACTIVE_POLYGON("addInteractivePolygon"),
    DRAW_PATH("drawPath"),
    REMOVE_ALL_PATHS("removeAllPaths"),
    GET_NEAREST_NODE_BY_SCREEN_COORDINATES("getNearestNodeByScreenCoordinates"),
    GET_DIRECTIONS("getDirections"),
    DRAW_JOURNEY("drawJourney"),
    CLEAR_JOURNEY("clearJourney"),
    ENABLE_BLUE_DOT("enableBlueDot"),
    DISABLE_BLUE_DOT("disableBlueDot"),
    /**
     * Sent with MPIWebData.BlueDotState, which carries an MPIState ordinal.
     */
    SET_BLUE_DOT_STATE("setBlueDotState"),
    OVERRIDE_LOCATION("overrideLocation"),
    CREATE_MARKER("createMarker"),
    REMOVE_MARKER("removeMarker"),
    SET_BACKGROUND_COLOR("setBackgroundColor")
}
