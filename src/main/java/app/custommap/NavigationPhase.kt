package app.custommap

/** The steps of custom map navigation: destination shown, route shown, navigation running. */
enum class NavigationPhase {
    DESTINATION_OVERVIEW,
    ROUTE_OVERVIEW,
    NAVIGATION_STARTED,
}
