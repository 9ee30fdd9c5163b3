package com.dalrorix.sdk.managers

import com.dalrorix.sdk.MPIMapView
import com.dalrorix.sdk.models.MPIState
import com.dalrorix.sdk.web.BaseEvent
import com.dalrorix.sdk.web.MPIPayload
import com.dalrorix.sdk.web.MPIWebData

/**
 * Controls the blue dot of a map view.
 */
open class MPIBlueDotManager(private val mapView: MPIMapView) {

    /**
     * Sets the camera state; FOLLOW keeps the camera on the blue dot. The page takes the ordinal.
     */
    open fun setState(state: MPIState) {
        mapView.miController.sendEvent(
            BaseEvent.SET_BLUE_DOT_STATE,
            MPIPayload(MPIWebData.BlueDotState(state.ordinal).toSafeString())
        )
    }

    open fun disable() {
        mapView.disableBlueDot()
    }
}
