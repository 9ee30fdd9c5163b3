package fentelin

/**
 * Which camera framing the fentelin screen wants, derived from the loaded fentelin state.
 */
enum class FocusOption { DestinationOverview, RouteOverview, Navigation }
