package camera

/**
 * Stand-in for the map engine's camera state, as the controllers' route and place flows emit it:
 * at rest, or in a transition (moving, zooming, tilting) until the transition is done (Ready).
 */
sealed class CameraState2 {
    object Idle : CameraState2()

    sealed class Transition : CameraState2() {
        object Moving : Transition()
        object Zoom : Transition()
        object Tilt : Transition()
        object Ready : Transition()
    }
}
