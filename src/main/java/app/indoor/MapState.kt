/*
 * Camera and map states published on MapControllerImpl's map event flow.
 */
package app.indoor

sealed class MapState {
    object MapReady : MapState()

    object MapDestroyed : MapState()

    object CameraIdle : MapState()

    object CameraMoving : MapState()

    object CameraTracking : MapState()
}
