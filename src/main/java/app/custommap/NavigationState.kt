package app.custommap

/** The custom map's navigation phase together with whether the accessible route is chosen. */
data class NavigationState(
    val phase: NavigationPhase,
    val accessible: Boolean,
)
