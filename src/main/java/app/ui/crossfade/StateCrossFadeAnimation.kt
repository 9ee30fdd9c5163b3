package app.ui.crossfade

/**
 * Defaults give percentage 0 with Layout1 as the current layout.
 */
data class StateCrossFadeAnimation(
    val percentage: Float = 0f,
    val currentLayout: CrossFadeLayout = CrossFadeLayout.Layout1) {

    enum class CrossFadeLayout {
        Layout1,
        Layout2
    }
}
