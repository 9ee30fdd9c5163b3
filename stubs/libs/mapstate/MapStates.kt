// Stand-in for the indoor map engine's state events (scrambled package mapstate) that its map
// controller interface (indoor.map.IndoorMapController) reports; no registry here serves the
// engine. Plain values.
package mapstate

import mapmodel.AttachmentItem
import mapmodel.CameraPosition
import mapmodel.MapModels

sealed class SdkInitState {
    object Loading : SdkInitState()
    object Ready : SdkInitState()
    data class Failed(val error: Throwable) : SdkInitState()
}

sealed class CampusState {
    data class Selected(val campus: MapModels.Campus) : CampusState()
    object Cleared : CampusState()
}

sealed class BuildingState {
    data class Selected(val building: MapModels.Building) : BuildingState()
    object Cleared : BuildingState()
}

/** The selected building changed (null: none selected). */
data class BuildingChange(val building: MapModels.Building?)

sealed class FloorState {
    data class Selected(val floor: MapModels.Floor) : FloorState()
    object Cleared : FloorState()
}

sealed class LocationState {
    data class Located(val coordinate: AttachmentItem, val floor: MapModels.Floor?) : LocationState()
    object Unknown : LocationState()
}

/** Where the camera is. */
data class CameraState(val position: CameraPosition)

sealed class CameraEvent {
    object MoveStarted : CameraEvent()
    object MoveEnded : CameraEvent()
}
