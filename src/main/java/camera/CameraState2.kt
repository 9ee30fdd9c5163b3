package camera

/**
 * Stand-in for the map engine's camera state, as the controllers' route and place flows emit it.
 */
class CameraState2
